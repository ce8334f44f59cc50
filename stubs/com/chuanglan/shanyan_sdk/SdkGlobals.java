// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the SDK-wide
// marker callback that PrivacySpan checks (none is set unless the app sets one).
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.callback.MarkerCallback;

public final class SdkGlobals {
    public static MarkerCallback markerCallback;
}
