/*
 * One earnings row with the date in ymd and the time in hms as two strings, so joining them or
 * sorting by time is left to the caller. spandRiches and selfEarning are also text and need
 * parsing before any math.
 */
package com.zt.niy.retrofit.entity;

public class RoomGain {
    private String ymd;
    private String hms;
    private String nickName;
    private String loginName;
    private String roomName;
    private String roomCode;
    private String spandRiches;
    private String selfEarning;

    public String getYmd() {
        return ymd;
    }

    public String getHms() {
        return hms;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getSpandRiches() {
        return spandRiches;
    }

    public String getSelfEarning() {
        return selfEarning;
    }
}
