package com.netease.nimlib.sdk.chatroom;

public class ChatRoomMessageBuilder {
}
