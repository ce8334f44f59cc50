/*
 * Holds one expression sent in a room. It carries the room ids (roomID and neteaseRoomId), the
 * expression's key and name, the target's index, user id and account id, and a timestamp. It is
 * filled through the full constructor or setters and read through getters, with no validation.
 */
package com.zt.niy.im.value;

public class Expression {

    private String roomID;
    /**
     * Stored independently of expressionName, so nothing keeps the two consistent.
     */
    private String expressionKey;
    private int targetIndex;
    private String expressionName;
    private String targetUserId;
    private String neteaseRoomId;
    private String timestamp;
    private String targetAccId;

    /**
     * Leaves every String null and targetIndex 0.
     */
    public Expression() {
    }

    /**
     * Order is roomID, expressionKey, targetIndex, expressionName, targetUserId, neteaseRoomId,
     * timestamp, targetAccId. This differs from BaoUp, where targetAccId comes before timestamp
     * and targetIndex comes first. Swapping two of the seven Strings compiles without error.
     */
    public Expression(String roomID, String expressionKey, int targetIndex, String expressionName, String targetUserId, String neteaseRoomId, String timestamp, String targetAccId) {
        this.roomID = roomID;
        this.expressionKey = expressionKey;
        this.targetIndex = targetIndex;
        this.expressionName = expressionName;
        this.targetUserId = targetUserId;
        this.neteaseRoomId = neteaseRoomId;
        this.timestamp = timestamp;
        this.targetAccId = targetAccId;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getExpressionKey() {
        return expressionKey;
    }

    public void setExpressionKey(String expressionKey) {
        this.expressionKey = expressionKey;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public String getExpressionName() {
        return expressionName;
    }

    public void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getNeteaseRoomId() {
        return neteaseRoomId;
    }

    public void setNeteaseRoomId(String neteaseRoomId) {
        this.neteaseRoomId = neteaseRoomId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTargetAccId() {
        return targetAccId;
    }

    public void setTargetAccId(String targetAccId) {
        this.targetAccId = targetAccId;
    }
}
