// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Entry of the SDK: init, the services, the login status and the status bar notification
 * settings.
 */
public class NIMClient {
    /**
     * With saved login info the SDK logs in by itself once the main looper runs on, so observers
     * registered right after init see the outcome.
     */
    public static void init(Context context, final LoginInfo info, SDKOptions options) {
        ImClient.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (info != null) {
            new Handler(Looper.getMainLooper()).post(() -> ImClient.login(info));
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return ImClient.service(clazz);
    }

    public static StatusCode getStatus() {
        return ImClient.status();
    }

    public static void toggleNotification(boolean on) {
        ImClient.toggleNotification(on);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        ImClient.updateNotificationConfig(config);
    }
}
