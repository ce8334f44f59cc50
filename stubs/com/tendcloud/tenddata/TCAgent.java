// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent), which is not
// served. It keeps the settings it is started with and sends nothing anywhere.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    public static boolean LOG_ON = false;

    private static String appKey;
    private static String channel;
    private static boolean reportUncaughtExceptions;

    public static synchronized void init(Context context, String appKey, String channel) {
        TCAgent.appKey = appKey;
        TCAgent.channel = channel;
        if (LOG_ON) {
            Log.i("TDLog", "TalkingData started: appKey=" + appKey + " channel=" + channel);
        }
    }

    public static synchronized void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
    }
}
