// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
