// Part of the stand-in for the Shanyan one-click login SDK, which is not served.
package com.chuanglan.shanyan_sdk.util;

import android.content.Context;

public final class DisplayUtil {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
