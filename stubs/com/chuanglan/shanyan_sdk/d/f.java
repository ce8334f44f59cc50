// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the app id and key
// the SDK was started with, under the name the decompiled code uses (com.chuanglan.shanyan_sdk.d.f).
package com.chuanglan.shanyan_sdk.d;

import android.content.Context;

public final class f {
    private static f instance;

    public Context a;
    /** appId */
    public String b;
    /** appKey */
    public String c;

    public static synchronized f a() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }
}
