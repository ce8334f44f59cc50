/*
 * A list of room records. Each RecordsBean carries a room id, name, code, cover image, person
 * count and callFlag, all read-only. personNum is kept as a string, so a caller needing a number
 * must parse it.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class CollectBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String roomId;
        private String roomName;
        private String roomCode;
        private String coverImg;
        private String personNum;
        /**
         * callFlag is a bare int, and this class gives its values no meaning.
         */
        private int callFlag;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getPersonNum() {
            return personNum;
        }

        public int getCallFlag() {
            return callFlag;
        }
    }
}
