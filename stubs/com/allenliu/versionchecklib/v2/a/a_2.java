// Stand-in for versionchecklib's DownloadBuilder under the name the decompiled code uses
// (com.allenliu.versionchecklib.v2.a.a_2); the library is not served. a(Context) shows the custom
// update dialog; its commit button downloads the file at the URL with OkHttp into the app's cache,
// reporting progress to the download listener. The real library then opens the system installer;
// installing an APK is not possible here, so this stand-in stops once the file is downloaded.
package com.allenliu.versionchecklib.v2.a;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.v2.ui.UIActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class a_2 {
    /** isForceRedownload: download again even if the file is already there */
    public boolean d;
    /** isShowNotification: this stand-in shows no notification either way */
    public boolean f = true;
    public com.allenliu.versionchecklib.a.a_2 k;
    public com.allenliu.versionchecklib.v2.b.d_2 n;
    public UIActivity.a_2 u;

    private final d_2 uiData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public a_2(d_2 uiData) {
        this.uiData = uiData;
    }

    /** executeMission */
    public void a(final Context context) {
        final Dialog dialog = n != null ? n.a(context) : null;
        // With no custom dialog, this stub starts the download at once, while the real library
        // shows its own default update dialog first.
        if (dialog == null) {
            download(context);
            return;
        }
        View commit = findById(dialog, context, "versionchecklib_version_dialog_commit");
        View cancel = findById(dialog, context, "versionchecklib_version_dialog_cancel");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (u != null) {
                        u.a();
                    }
                    download(context);
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private static View findById(Dialog dialog, Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(Context context) {
        File dir = new File(context.getCacheDir(), "versionchecklib");
        dir.mkdirs();
        String name = uiData.downloadUrl == null ? null : Uri.parse(uiData.downloadUrl).getLastPathSegment();
        final File target = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
        if (target.exists() && !d) {
            post(100, true, true);
            return;
        }
        post(0, false, false);
        Request request;
        try {
            request = new Request.Builder().url(uiData.downloadUrl).build();
        } catch (RuntimeException e) {
            post(0, true, false);
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(0, true, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    post(0, true, false);
                    return;
                }
                long total = body.contentLength();
                int lastPercent = 0;
                File part = new File(target.getPath() + ".part");
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                post(percent, false, false);
                            }
                        }
                    }
                } catch (IOException e) {
                    part.delete();
                    post(0, true, false);
                    return;
                } finally {
                    response.close();
                }
                if (!part.renameTo(target)) {
                    part.delete();
                    post(0, true, false);
                    return;
                }
                if (lastPercent != 100) {
                    post(100, false, false);
                }
                post(100, true, true);
            }
        });
    }

    // Delivers progress, or the end of the download, to the listener on the main thread.
    private void post(final int percent, final boolean finished, final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (k == null) {
                    return;
                }
                if (!finished) {
                    k.a(percent);
                } else if (success) {
                    k.a();
                } else {
                    k.b();
                }
            }
        });
    }
}
