/*
 * Read-only room settings: texts and images as strings, and type, lock, operate and show times as
 * ints. The ints read 0 when absent, so an isLockRoom or isOperate of 0 cannot be told apart from
 * a missing value.
 */
package com.zt.niy.retrofit.entity;

public class RoomManageBean {
    private String roomName;
    private String welcomeWord;
    private String coverImage;
    private String backgroundImage;
    private int roomType;
    private int isLockRoom;
    private int isOperate;
    /**
     * showStartTime and showEndTime are ints with no unit or order check, so nothing here ensures
     * the start comes before the end.
     */
    private int showStartTime;
    private int showEndTime;

    public String getRoomName() {
        return roomName;
    }

    public String getWelcomeWord() {
        return welcomeWord;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getIsLockRoom() {
        return isLockRoom;
    }

    public int getIsOperate() {
        return isOperate;
    }

    public int getShowStartTime() {
        return showStartTime;
    }

    public int getShowEndTime() {
        return showEndTime;
    }
}
