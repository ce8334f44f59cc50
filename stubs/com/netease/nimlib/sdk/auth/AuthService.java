// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    /** Logs in with the account and token the app's backend registered on the IM server. */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
