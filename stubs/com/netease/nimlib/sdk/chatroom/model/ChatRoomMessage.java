// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
    /** What the sender gave when entering the room (nick, avatar, extension). */
    ChatRoomMessageExtension getChatRoomMessageExtension();
}
