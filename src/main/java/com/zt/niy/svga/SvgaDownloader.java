/*
 * Downloads a file through RetrofitManager.fetchUserDetailRx and writes the response body to a
 * local path on a new thread. downloadSvga passes a non-null body to writeResponseToFile, which
 * streams it to disk and then calls onSuccess with the path or onFailure. Request errors also call
 * onFailure. A null callback silences both outcomes.
 */
package com.zt.niy.svga;

import com.blankj.utilcode.util.FileIOUtils;
import com.zt.niy.retrofit.RetrofitManager;

import java.io.InputStream;

import okhttp3.ResponseBody;

public final class SvgaDownloader {

    public static void downloadSvga(String url, final String path, final DownloadCallback callback) {
        RetrofitManager.getInstance()
                .fetchUserDetailRx(url, new io.reactivex.subscribers.DefaultSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(final ResponseBody body) {
                        // A null body ends the download without any callback, neither success nor
                        // failure.
                        if (body != null) {
                            writeResponseToFile(path, body, callback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        new StringBuilder("svga文件下载失败").append(e.toString());
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void writeResponseToFile(final String path, final ResponseBody body, final DownloadCallback callback) {
        // The write runs on a fresh thread, so callbacks arrive off the subscriber's thread, and
        // the file may not exist yet when downloadSvga returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream responseInputStream = body.byteStream();
                boolean success = FileIOUtils.writeFileFromIS(path, responseInputStream);
                new StringBuilder().append(success);
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(path);
                    } else {
                        callback.onFailure();
                    }
                }
            }
        }).start();
    }

    public interface DownloadCallback {
        void onSuccess(String path);

        void onFailure();
    }
}
