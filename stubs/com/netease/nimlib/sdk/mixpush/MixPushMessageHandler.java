package com.netease.nimlib.sdk.mixpush;

public interface MixPushMessageHandler {
    boolean onNotificationClicked(android.content.Context context, java.util.Map<String, String> payload);
    boolean cleanMixPushNotifications(int pushType);
}
