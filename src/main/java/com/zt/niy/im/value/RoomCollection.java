package com.zt.niy.im.value;

/**
 * Notice that a user collected the room; text is the line shown in the room's message list.
 */
public class RoomCollection {

    private String userId;
    private String nickName;
    private String text;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getText() {
        return text;
    }
}
