/*
 * Holds a room's online snapshot: roomUsers as a String, and a list of RoomInsideUserSpend
 * entries.
 */
package com.zt.niy.im.value;

import com.zt.niy.retrofit.entity.RoomInsideUserSpend;

import java.util.List;

public class RoomOnLine {

    /**
     * A String rather than a number, so a reader has to parse it and handle null itself.
     */
    private String roomUsers;
    /**
     * Returned by reference and may be null when never set.
     */
    private List<RoomInsideUserSpend> roomUserSpendMostDtoList;

    public String getRoomUsers() {
        return roomUsers;
    }

    public void setRoomUsers(String roomUsers) {
        this.roomUsers = roomUsers;
    }

    public List<RoomInsideUserSpend> getRoomUserSpendMostDtoList() {
        return roomUserSpendMostDtoList;
    }

    public void setRoomUserSpendMostDtoList(List<RoomInsideUserSpend> roomUserSpendMostDtoList) {
        this.roomUserSpendMostDtoList = roomUserSpendMostDtoList;
    }
}
