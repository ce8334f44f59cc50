// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the SDK's own class
// a_2$1, which hands the init result to the app's init listener.
package com.chuanglan.shanyan_sdk;

public final class a_2$1 implements com.chuanglan.shanyan_sdk.c.b_2 {
    private final a_2 sdk;

    public a_2$1(a_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void a(int code, String result) {
        if (sdk.c != null) {
            sdk.c.a(code, result);
        }
    }
}
