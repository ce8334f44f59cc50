/*
 * Downloads an image through Glide and writes it to a file as PNG, then notifies the caller on the
 * main thread. run blocks until the bitmap loads, so it is meant to be executed on a worker
 * thread. The handler built in the constructor posts the callback to the main looper.
 */
package com.zt.niy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver implements Runnable {

    private String url;
    private Context context;
    private int width;
    private int height;
    private File file;
    private Handler handler;
    SaveCallback callback;

    public interface SaveCallback {
        void onSaved();
    }

    public ImageSaver(String url, Context context, File file, SaveCallback callback) {
        this.url = url;
        this.context = context;
        width = 0;
        height = 0;
        this.file = file;
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        try {
            // A width or height of 0 becomes Target.SIZE_ORIGINAL, so the image loads at full
            // size.
            if (width == 0) {
                width = Target.SIZE_ORIGINAL;
            }

            if (height == 0) {
                height = Target.SIZE_ORIGINAL;
            }

            // get() waits for the load; a failed load throws and is caught below, so no file is
            // written.
            Bitmap loadedBitmap = Glide.with(context).asBitmap().load(url).submit(width, height).get();
            bitmap = loadedBitmap;
            if (loadedBitmap != null) {
                // Missing parent directories and the file itself are created before the stream
                // opens.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                if (!file.exists()) {
                    file.createNewFile();
                }

                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality of 100 has no effect on the output.
                loadedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // onSaved runs only when a bitmap was loaded and the file exists; otherwise the
            // callback is not called.
            if (bitmap != null && file.exists()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSaved();
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() { }
                });
            }
        }
    }
}
