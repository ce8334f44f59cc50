// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public MixPushConfig mixPushConfig;
}
