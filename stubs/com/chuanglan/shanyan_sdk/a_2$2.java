// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the SDK's own class
// a_2$2, which hands the phone-info result to the app's phone-info listener.
package com.chuanglan.shanyan_sdk;

public final class a_2$2 implements com.chuanglan.shanyan_sdk.c.a_2 {
    private final a_2 sdk;

    public a_2$2(a_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void a(int code, String result) {
        if (sdk.d != null) {
            sdk.d.a(code, result);
        }
    }
}
