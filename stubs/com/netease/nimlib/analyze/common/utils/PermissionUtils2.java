// Stand-in for the NetEase IM SDK's analyze helpers (com.netease.nimlib.analyze), which are not served.
package com.netease.nimlib.analyze.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils2 {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
