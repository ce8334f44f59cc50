package com.netease.nimlib.sdk.chatroom.model;

public interface ChatRoomMessage {
}
