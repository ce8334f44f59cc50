/*
 * Holds five strings describing a friend and a room, each with a plain getter and setter.
 */
package com.zt.niy.retrofit.entity;

public class FriendInRoom {

    private String headImageDefaultPic;
    private String nickName;
    /**
     * isStayRoom is a String, not a boolean, so callers compare its text; an unset value is null.
     */
    private String isStayRoom;
    private String userId;
    /**
     * roomId is kept as text like userId; it stays null until set, with no link checked between
     * the two.
     */
    private String roomId;

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIsStayRoom() {
        return isStayRoom;
    }

    public void setIsStayRoom(String isStayRoom) {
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
