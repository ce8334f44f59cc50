// Part of the stand-in for the Shanyan one-click login SDK, which is not served: GetPhoneInfoListener
// under the name the decompiled code uses. Code 1022 means the SIM's number can be used.
package com.chuanglan.shanyan_sdk.c;

public interface a_2 {
    void a(int code, String result);
}
