/*
 * Plain holder for one user's relation to one room: the lock, follow and stay flags are kept as
 * ints beside the user and room ids, and each is read and written only through its getter and
 * setter.
 */
package com.netease.nim.uikit.common.retrofit.entity;

public class RoomAndRelation {
    /**
     * Stored as an int rather than a boolean, and the setter checks no range, so any value passes.
     */
    private int isLockRoom;

    /** 是否关注*/
    private int isConcern;

    /** 是否滞留*/
    private int isStayRoom;

    private String userId; //用户Id
    private String roomId; //房间Id

    public int getIsLockRoom() {
        return isLockRoom;
    }

    public void setIsLockRoom(int isLockRoom) {
        this.isLockRoom = isLockRoom;
    }

    public int getIsConcern() {
        return isConcern;
    }

    public void setIsConcern(int isConcern) {
        this.isConcern = isConcern;
    }

    public int getIsStayRoom() {
        return isStayRoom;
    }

    public void setIsStayRoom(int isStayRoom) {
        this.isStayRoom = isStayRoom;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
