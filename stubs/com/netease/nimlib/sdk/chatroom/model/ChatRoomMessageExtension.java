// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMessageExtension implements Serializable {
    private final Map<String, Object> senderExtension;

    public ChatRoomMessageExtension(Map<String, Object> senderExtension) {
        this.senderExtension = senderExtension;
    }

    public Map<String, Object> getSenderExtension() {
        return senderExtension;
    }
}
