/*
 * Holds one kick from a room: the room id, beUserId, accId and a String timestamp. The full
 * constructor or the setters fill it, and the getters return the values unchanged.
 */
package com.zt.niy.im.value;

public class Kick {

    private String roomId;
    private String beUserId;
    private String accId;
    private String timestamp;

    /**
     * Leaves all four fields null.
     */
    public Kick() {
    }

    /**
     * All four parameters are Strings, in the order roomId, beUserId, accId, timestamp, so a
     * swapped argument compiles silently.
     */
    public Kick(String roomId, String beUserId, String accId, String timestamp) {
        this.roomId = roomId;
        this.beUserId = beUserId;
        this.accId = accId;
        this.timestamp = timestamp;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBeUserId() {
        return beUserId;
    }

    public void setBeUserId(String beUserId) {
        this.beUserId = beUserId;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
