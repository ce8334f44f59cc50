// Part of the stand-in for the Shanyan one-click login SDK (com.chuanglan.shanyan_sdk), which is not
// served: the SDK's debug switch.
package com.chuanglan.shanyan_sdk;

public final class DebugFlags {
    public static boolean debug = false;
}
