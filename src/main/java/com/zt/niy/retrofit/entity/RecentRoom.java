/*
 * A read-only room entry with the same fields as MoreRoomBean, except that the id is named roomId
 * and this class is not Serializable. All values, onlinePerson included, are strings.
 */
package com.zt.niy.retrofit.entity;

public class RecentRoom {
    private String roomId;
    private String roomName;
    private String roomCode;
    private String onlinePerson;
    private String coverImage;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getOnlinePerson() {
        return onlinePerson;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
