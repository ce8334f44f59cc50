package com.netease.nimlib.sdk.chatroom;

public interface ChatRoomServiceObserver {
}
