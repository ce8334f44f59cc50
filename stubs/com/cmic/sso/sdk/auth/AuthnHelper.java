// Stand-in for China Mobile's SSO SDK (com.cmic.sso.sdk.auth.AuthnHelper), which is not served.
// The one-click login stand-in (com.chuanglan.shanyan_sdk) only keeps the instance it hands out.
package com.cmic.sso.sdk.auth;

import android.content.Context;

public class AuthnHelper {

    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }
}
