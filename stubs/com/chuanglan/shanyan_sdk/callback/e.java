// Part of the stand-in for the Shanyan one-click login SDK, which is not served:
// OpenLoginAuthListener under the name the decompiled code uses. Code 1000 means the sign-in
// started; any other code is the reason it could not.
package com.chuanglan.shanyan_sdk.callback;

public interface e {
    void a(int code);
}
