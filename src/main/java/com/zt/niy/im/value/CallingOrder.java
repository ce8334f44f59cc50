package com.zt.niy.im.value;

/**
 * Invitation to a room's mic ("calling order"): the room and the text shown to the invited user.
 * Read with fastjson from a custom notification's or a push's "params", so every field has a
 * setter.
 */
public class CallingOrder {

    private String roomId;
    private String roomName;
    private String roomCode;
    private String coverImage;
    private String text;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
