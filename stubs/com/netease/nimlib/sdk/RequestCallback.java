// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
