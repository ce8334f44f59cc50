// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the SDK's own class
// a_2$4, the phone-info task the app runs on the SDK's executor.
package com.chuanglan.shanyan_sdk;

public final class a_2$4 implements Runnable {
    private final a_2 sdk;

    public a_2$4(a_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        com.chuanglan.shanyan_sdk.privacy.l.a().b();
    }
}
