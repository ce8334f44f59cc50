package com.zt.niy.jobs.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.start.StartSupport;
import com.zt.niy.mvp.view.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.User;

/** The settings tests' helpers: the Mine tab, the screens it opens, the web pages and their JS bridges. */
final class SettingsSupport {
    private SettingsSupport() {
    }

    /** A new user signed in on the app, on the main screen's Mine tab. */
    static MainActivity mine(String phone, String nick) {
        Intent next = StartSupport.signedIn(phone, nick);
        next.removeExtra("isShowYoungMode");
        MainActivity main = AppDriver.open(next);
        StartSupport.tap(((ViewGroup) main.findViewById(R.id.tl_commonTabLayout)).getChildAt(4));
        return main;
    }

    static User user(String phone) {
        return AppDriver.backend().store().userByPhone(phone);
    }

    /** Taps the view and opens the screen the app starts for it. */
    static <T extends Activity> T openFrom(Activity from, int viewId) {
        StartSupport.tap(from.findViewById(viewId));
        Intent intent = AppDriver.awaitStarted(3000);
        if (intent == null) {
            throw new IllegalStateException("no screen opened for " + from.getResources().getResourceEntryName(viewId));
        }
        return AppDriver.open(intent);
    }

    static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The page as the WebView gets it from the server. */
    static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Calls a JS bridge as the page does: on the WebView's bridge thread, not the main thread. */
    static void fromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
