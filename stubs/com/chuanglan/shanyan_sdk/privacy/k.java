// Part of the stand-in for the Shanyan one-click login SDK, which is not served: an internal holder of
// the app context, under the name the decompiled code uses.
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;

public final class k {
    private static k instance;

    public Context a;

    public static synchronized k a() {
        if (instance == null) {
            instance = new k();
        }
        return instance;
    }
}
