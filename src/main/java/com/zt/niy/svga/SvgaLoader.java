/*
 * Loads SVGA animations for playback and pre-fetches them into an on-disk cache. A lazily created
 * singleton owns one SVGAParser. loadFromCache decodes the file at SvgaPaths.externalFilePath, and
 * when that file cannot be opened it falls back to downloadThenPlay, which downloads through
 * SvgaDownloader to SvgaPaths.cachedFilePath and then decodes the result. The static loadByType
 * fetches gift or decoration lists from the server and starts background downloads for entries
 * whose cache file is missing.
 */
package com.zt.niy.svga;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zt.niy.App;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.DecorateSvga;
import com.zt.niy.retrofit.entity.Gift;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public class SvgaLoader {

    /**
     * Created once in the private constructor with the application context, then reused by every
     * decode call on this instance.
     */
    private SVGAParser svgaParser;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile SvgaLoader instance;

    public interface SvgaLoadCallback {
        void onFailure();

        void onSuccess(SVGAVideoEntity videoItem);
    }

    /**
     * Success-only callback used by loadFromUrl, so parse errors are never reported through it.
     */
    public interface SvgaCallback {
        void onSuccess(SVGAVideoEntity videoItem);
    }

    /**
     * Integer constants accepted by loadByType; any other value makes loadByType do nothing.
     */
    public static final class LoadType {

        protected LoadType() {
        }

        public static final int GIFT = 1;
        public static final int DECORATE = 2;

        private static final int[] ALL = {GIFT, DECORATE};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return ALL.clone();
        }
    }

    private SvgaLoader() {
        svgaParser = new SVGAParser(App.getContext());
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public final static SvgaLoader getInstance() {
        if (instance == null) {
            synchronized (SvgaLoader.class) {
                if (instance == null) {
                    instance = new SvgaLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Fire-and-forget warm-up of the cache: every download starts with a null callback, so nothing
     * reports completion or failure.
     */
    public static void loadByType(final int type) {
        if (type == LoadType.GIFT) {
            RetrofitManager.getInstance().fetchGiftList(2, new BaseEntityResponseSubscriber<List<Gift>>() {
                @Override
                public void success(List<Gift> gifts) {
                    for (Gift gift : gifts) {
                        // Only gifts whose getSvga() returns exactly the string "1" are cached;
                        // every other gift is skipped.
                        if (!"1".equals(gift.getSvga())) {
                            continue;
                        }
                        String path = SvgaPaths.cachedFilePath(
                                gift.getGiftFlash(),
                                gift.getGiftId()
                        );
                        // An empty path means the external storage directory string was empty. The
                        // loop breaks because later gifts would resolve against the same
                        // directory.
                        if (TextUtils.isEmpty(path)) {
                            break;
                        }
                        // Files that already exist are reused, so repeated calls fetch only what
                        // is missing.
                        if (!FileUtils.isFileExists(path)) {
                            SvgaDownloader.downloadSvga(gift.getGiftFlash(), path, null);
                        }
                    }
                }
            });
        } else if (type == LoadType.DECORATE) {
            // Fetches the decoration list, composing SchedulerTransformer and then ErrorHandler
            // before subscribing.
            RetrofitManager.getInstance()
                    .createApi()
                    .x()
                    .compose(new SchedulerTransformer())
                    .compose(new ErrorHandler())
                    .subscribe(new BaseEntityResponseSubscriber<DecorateSvga>() {
                        @Override
                        public void success(DecorateSvga svga) {
                            // The mabox and mount lists are each guarded against null and handled
                            // the same way. An empty path returns from success, so if it happens
                            // in the mabox loop the mount list is skipped as well.
                            if (svga.getMabox() != null) {
                                for (DecorateSvga.MaboxBean bean : svga.getMabox()) {
                                    String path = SvgaPaths.cachedFilePath(
                                            bean.getImgUrl(),
                                            bean.getId()
                                    );
                                    if (!TextUtils.isEmpty(path)) {
                                        if (!FileUtils.isFileExists(path)) {
                                            SvgaDownloader.downloadSvga(bean.getImgUrl(), path, null);
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            }
                            if (svga.getMount() != null) {
                                for (DecorateSvga.MountBean bean : svga.getMount()) {
                                    String path = SvgaPaths.cachedFilePath(
                                            bean.getImgUrl(),
                                            bean.getId()
                                    );
                                    if (!TextUtils.isEmpty(path)) {
                                        if (!FileUtils.isFileExists(path)) {
                                            SvgaDownloader.downloadSvga(bean.getImgUrl(), path, null);
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Hands filePath with ".svga" appended to the parser and forwards the decoded entity. onError
     * is empty, so the callback is never called on failure. callback must be non-null.
     */
    public final void loadFromUrl(String filePath, final SvgaCallback callback) {
        svgaParser.a(filePath + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                callback.onSuccess(videoItem);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Tries the external-storage copy first. For example, url "u" and id "7" resolve to <storage
     * root>/NY/Svga/<MD5 of "u">/7.
     */
    public final void loadFromCache(String url, String id, final SvgaLoadCallback callback) {
        String path = SvgaPaths.externalFilePath(url, id);
        if (TextUtils.isEmpty(path)) {
            callback.onFailure();
        } else {
            try {
                // The FileInputStream is opened here, so a missing file throws before decoding
                // starts and control passes to the catch branch.
                svgaParser.decodeFromInputStream(new FileInputStream(path), path, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        callback.onSuccess(videoItem);
                    }

                    @Override
                    public void onError() {
                        callback.onFailure();
                    }
                }, true);
            } catch (FileNotFoundException e) {
                // Not cached yet: download it first
                downloadThenPlay(url, id, callback);
            }
        }
    }

    /**
     * Downloads to cachedFilePath, which builds the same path string as externalFilePath, then
     * decodes the written file. It fails at once when no storage directory is available. When a
     * file already exists at the path, it returns without calling the callback.
     */
    private void downloadThenPlay(String url, String id, final SvgaLoadCallback callback) {
        // Unlike externalFilePath, this call also creates the directory, so the download can write
        // into it.
        final String path = SvgaPaths.cachedFilePath(url, id);
        if (TextUtils.isEmpty(path)) {
            callback.onFailure();
        } else if (!FileUtils.isFileExists(path)) {
            SvgaDownloader.downloadSvga(url, path, new SvgaDownloader.DownloadCallback() {

                @Override
                public void onSuccess(String path) {
                    // Called on the downloader's worker thread, so the decode is started from that
                    // thread rather than the caller's.
                    try {
                        svgaParser.decodeFromInputStream(new FileInputStream(path), path, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                callback.onSuccess(videoItem);
                            }

                            @Override
                            public void onError() {
                                callback.onFailure();
                            }
                        }, true);
                    } catch (FileNotFoundException e) {
                        // The file can still be missing at this point, for example if it was
                        // deleted after the write.
                        callback.onFailure();
                    }
                }

                // Download and write failures both reach the caller's onFailure.
                @Override
                public void onFailure() {
                    callback.onFailure();
                }
            });
        }
    }
}
