// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

/** The answer to entering a chat room (the app reads nothing from it). */
public class EnterChatRoomResultData implements Serializable {
}
