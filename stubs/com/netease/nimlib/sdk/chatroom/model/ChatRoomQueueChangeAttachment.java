// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

/**
 * Attachment of the notification the IM server sends to a room when its queue changes: the key
 * and the value offered (update) or taken out (poll).
 */
public class ChatRoomQueueChangeAttachment extends NotificationAttachment {
    private final String key;
    private final String content;

    public ChatRoomQueueChangeAttachment(String key, String content) {
        super(NotificationType.ChatRoomQueueChange);
        this.key = key;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"" + getType().name() + "\",\"key\":\"" + key + "\"}";
    }
}
