// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A notification that is not stored as a message; the IM server passes it to the addressee while
 * online.
 */
public class CustomNotification implements Serializable {
    private final Map<String, Object> pushPayload;

    public CustomNotification(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }
}
