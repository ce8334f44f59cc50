// Stand-in for the NetEase IM SDK's analyze helpers (com.netease.nimlib.analyze), which are not served.
package com.netease.nimlib.analyze.common.log;

import android.util.Log;

public class AnalyzeLogger {
    private static final String TAG = "NIM_ANALYZE";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
