// Part of the stand-in for the Shanyan one-click login SDK, which is not served: OneKeyLoginListener
// under the name the decompiled code uses. Code 1000 comes with the JSON the app's server exchanges
// for the number (accessToken, appId, device, randoms, sign, telecom, timestamp, version).
package com.chuanglan.shanyan_sdk.callback;

public interface d_2 {
    void a(int code, String result);
}
