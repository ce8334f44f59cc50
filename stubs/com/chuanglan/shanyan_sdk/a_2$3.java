// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the SDK's own class
// a_2$3, which hands the sign-in result to the app's one-click login listener.
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.callback.d_2;

public final class a_2$3 implements d_2 {
    private final a_2 sdk;

    public a_2$3(a_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void a(int code, String result) {
        sdk.deliverLogin(code, result);
    }
}
