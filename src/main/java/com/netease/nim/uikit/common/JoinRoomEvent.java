package com.netease.nim.uikit.common;

/**
 * Posted on the EventBus to follow a user into a room.
 */
public class JoinRoomEvent {

    private String roomId;
    private String enterType;

    public JoinRoomEvent(String roomId, String enterType) {
        this.roomId = roomId;
        this.enterType = enterType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getEnterType() {
        return enterType;
    }
}
