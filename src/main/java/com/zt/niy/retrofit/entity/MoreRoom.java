/*
 * Pairs a room count with a list of MoreRoomBean; roomNum is kept apart from the list, and nothing
 * ties it to the list size.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class MoreRoom {
    private int roomNum;
    private List<MoreRoomBean> roomList;

    public int getRoomNum() {
        return roomNum;
    }

    public List<MoreRoomBean> getRoomList() {
        return roomList;
    }
}
