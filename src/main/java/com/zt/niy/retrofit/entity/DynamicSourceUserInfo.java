/*
 * beConcers is the only field with a setter, so a caller can change it on a record that is already
 * loaded. isFollow and beConcers are ints, while isStayRoom is a boolean and roomId a string.
 */
package com.zt.niy.retrofit.entity;

/**
 * The user shown with a moment, comment, reply or like.
 */
public class DynamicSourceUserInfo {
    private String id;
    private String nickName;
    private String userHead;
    private boolean isStayRoom;
    private int isFollow;
    private int beConcers;
    private String roomId;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserHead() {
        return userHead;
    }

    public boolean getIsStayRoom() {
        return isStayRoom;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getBeConcers() {
        return beConcers;
    }

    public void setBeConcers(int beConcers) {
        this.beConcers = beConcers;
    }

    public String getRoomId() {
        return roomId;
    }
}
