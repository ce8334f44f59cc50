// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * Status bar notification settings, kept by NIMClient.updateStatusBarNotificationConfig.
 */
public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public Class<? extends Activity> notificationEntrance;
    public String notificationSound;
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
}
