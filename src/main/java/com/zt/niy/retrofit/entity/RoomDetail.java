/*
 * Gathers a room's owner, name, type and counts with two nested lists: roleList of RoomDetailRole
 * and giftList of RoomDetailGift. Everything is read-only, and either list is null when the answer
 * lacks it, so check before iterating.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class RoomDetail {
    private String userId;
    private String nickName;
    private String roomName;
    private String roomCode;
    private int roomType;
    private String coverImage;
    /**
     * isCollecRoom is a String, not a boolean, so test it by comparing text.
     */
    private String isCollecRoom;
    private String collecNum;
    /**
     * collecNum and giftAllNum are text while visitorNumber is an int, so only visitorNumber can
     * be used in math without parsing.
     */
    private String giftAllNum;
    private int visitorNumber;
    private List<RoomDetailRole> roleList;
    private List<RoomDetailGift> giftList;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getIsCollecRoom() {
        return isCollecRoom;
    }

    public String getCollecNum() {
        return collecNum;
    }

    public String getGiftAllNum() {
        return giftAllNum;
    }

    public int getVisitorNumber() {
        return visitorNumber;
    }

    public List<RoomDetailRole> getRoleList() {
        return roleList;
    }

    public List<RoomDetailGift> getGiftList() {
        return giftList;
    }
}
