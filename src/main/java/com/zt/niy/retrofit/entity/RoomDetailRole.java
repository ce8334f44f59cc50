/*
 * One person with a room role. userRoomRole is text, so compare roles as strings; all three fields
 * are read-only.
 */
package com.zt.niy.retrofit.entity;

public class RoomDetailRole {
    private String userId;
    private String nickName;
    private String userRoomRole;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserRoomRole() {
        return userRoomRole;
    }
}
