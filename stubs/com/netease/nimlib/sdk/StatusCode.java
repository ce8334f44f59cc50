// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /** not logged in (start, after logout) */
    UNLOGIN,
    /** the server refused the account or token */
    PWD_ERROR,
    LOGINED;

    /** True for states the SDK does not leave by logging in again on its own. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
