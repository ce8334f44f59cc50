// Part of the stand-in for the Shanyan one-click login SDK, which is not served: gives PrivacySpan the
// authorisation page config the app set on the login manager (an empty one if none is set).
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;

public final class UiConfigManager {
    private static final UiConfigManager INSTANCE = new UiConfigManager();

    public static UiConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    public a_2 getConfig() {
        a_2 config = com.chuanglan.shanyan_sdk.a_2.a().f_3;
        return config != null ? config : new a_2.a_3().f();
    }
}
