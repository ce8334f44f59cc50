/*
 * Holds one targeted room action. It carries the target's index, two room ids (roomID and
 * neteaseRoomId), the target's user and account ids, and a timestamp. Values go in through the
 * full constructor or setters and come back through getters, with no checks or conversion.
 */
package com.zt.niy.im.value;

public class BaoUp {

    private int targetIndex;
    private String roomID;
    private String neteaseRoomId;
    private String targetUserId;
    private String targetAccId;
    /**
     * Kept as a String, so no format or unit is enforced here.
     */
    private String timestamp;

    /**
     * Leaves every String null and targetIndex 0, so the object must be filled through setters.
     */
    public BaoUp() {
    }

    /**
     * Argument order is targetIndex, roomID, neteaseRoomId, targetUserId, targetAccId, timestamp.
     * The last five are adjacent Strings, so swapping two compiles silently.
     */
    public BaoUp(int targetIndex, String roomID, String neteaseRoomId, String targetUserId, String targetAccId, String timestamp) {
        this.targetIndex = targetIndex;
        this.roomID = roomID;
        this.neteaseRoomId = neteaseRoomId;
        this.targetUserId = targetUserId;
        this.targetAccId = targetAccId;
        this.timestamp = timestamp;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getNeteaseRoomId() {
        return neteaseRoomId;
    }

    public void setNeteaseRoomId(String neteaseRoomId) {
        this.neteaseRoomId = neteaseRoomId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetAccId() {
        return targetAccId;
    }

    public void setTargetAccId(String targetAccId) {
        this.targetAccId = targetAccId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
