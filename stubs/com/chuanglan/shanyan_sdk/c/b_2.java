// Part of the stand-in for the Shanyan one-click login SDK, which is not served: InitListener under
// the name the decompiled code uses. Code 1022 means the SDK is ready.
package com.chuanglan.shanyan_sdk.c;

public interface b_2 {
    void a(int code, String result);
}
