/*
 * A summary of amounts not yet settled: accumulateDiamond, peopleCount and monthRiches as text,
 * plus a list of RoomListBean rooms. The top-level fields are read-only, while RoomListBean has a
 * setter for each field. getRoomList returns the held list itself, so edits to it show up here.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class Unsettle {
    private String accumulateDiamond;
    private String peopleCount;
    private String monthRiches;
    private List<RoomListBean> roomList;

    public String getAccumulateDiamond() {
        return accumulateDiamond;
    }

    public String getPeopleCount() {
        return peopleCount;
    }

    public String getMonthRiches() {
        return monthRiches;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    /**
     * A room of the list; SelectRoomActivity reads the list back with fastjson, which fills it
     * through the setters.
     */
    public static class RoomListBean {
        private String roomId;
        private String roomName;
        /**
         * Named coverImg, unlike coverImage elsewhere in this package. fastjson fills the key
         * coverImg through setCoverImg, so renaming the setter changes which key it fills.
         */
        private String coverImg;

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

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }
}
