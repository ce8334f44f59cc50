// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;

public interface ChatRoomService {
    /** Enters a room the IM server knows (404 otherwise); retryCount is not needed in-process. */
    InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    void exitChatRoom(String roomId);

    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** The room's queue in the order its keys were first offered. */
    InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId);

    /** Adds or replaces the element; every member gets a ChatRoomQueueChange notification. */
    InvocationFuture<Void> updateQueue(String roomId, String key, String value);

    /** Takes the element out (the first one for a null key); 404 if there is none. */
    InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key);
}
