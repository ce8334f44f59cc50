// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk;

/**
 * Result of a service call. The stand-in does the work when the service method is called; the
 * callback gets the stored outcome on the main thread.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
