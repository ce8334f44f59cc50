// Part of the stand-in for the Shanyan one-click login SDK, which is not served: SDK-wide state under
// the name the decompiled code uses (com.chuanglan.shanyan_sdk.b_2).
package com.chuanglan.shanyan_sdk;

public final class b_2 {
    /** set by the app when it starts the SDK (not read by this stand-in) */
    public static boolean d;
    /** set by the app when it starts the SDK (not read by this stand-in) */
    public static int e;
    /** SystemClock.uptimeMillis() when initialisation started */
    public static long m;
}
