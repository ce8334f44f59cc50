package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomQueueChangeAttachment {
}
