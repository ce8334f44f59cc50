/*
 * Plain holder for one mic seat: id, position, occupancy and status kept as strings, plus the
 * seated user both as a nested UserAndRoomInfo and as a userId string. Nothing links the two user
 * fields, so setting one leaves the other unchanged, and they can disagree.
 */
package com.zt.niy.retrofit.entity;

public class RoomMicroInfo {

    private String microId;
    private String microPosition;
    /**
     * String flags with no boolean helpers, so callers compare the text themselves and must handle
     * null.
     */
    private String isStayMicro;
    private String microStatus;

    private UserAndRoomInfo nyUser;
    private String userId;

    public String getMicroId() {
        return microId;
    }

    public void setMicroId(String microId) {
        this.microId = microId;
    }

    public String getMicroPosition() {
        return microPosition;
    }

    public void setMicroPosition(String microPosition) {
        this.microPosition = microPosition;
    }

    public String getIsStayMicro() {
        return isStayMicro;
    }

    public void setIsStayMicro(String isStayMicro) {
        this.isStayMicro = isStayMicro;
    }

    public String getMicroStatus() {
        return microStatus;
    }

    public void setMicroStatus(String microStatus) {
        this.microStatus = microStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserAndRoomInfo getNyUser() {
        return nyUser;
    }

    public void setNyUser(UserAndRoomInfo nyUser) {
        this.nyUser = nyUser;
    }
}
