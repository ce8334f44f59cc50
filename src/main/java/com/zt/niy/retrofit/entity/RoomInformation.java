/*
 * Collects per-room state for the current user: balance strings, nested riches, charm, subjoin,
 * music and room-map objects, and several int flags. Besides plain accessors, some helpers turn
 * int flags into booleans by comparing them with fixed values. autoLockMite has no getter or
 * setter, only isAutoLock.
 */
package com.zt.niy.retrofit.entity;

public class RoomInformation {

    private String ownNCoin;
    private RoomRiches richesLevel;
    private RoomCharm charmLevel;
    private RoomSubjoin subjoin;
    private int roomRecommend;
    private int firstRecharge;
    private String nCoinAccumulate;
    private int autoLockMite;
    private int roomCountFlag;
    private MusicConfig musicState;
    private RoomInsideMap roomMap;

    public RoomInsideMap getRoomMap() {
        return roomMap;
    }

    public void setRoomMap(RoomInsideMap roomMap) {
        this.roomMap = roomMap;
    }

    public MusicConfig getMusicState() {
        return musicState;
    }

    public void setMusicState(MusicConfig musicState) {
        this.musicState = musicState;
    }

    public String getnCoinAccumulate() {
        return nCoinAccumulate;
    }

    public void setnCoinAccumulate(String nCoinAccumulate) {
        this.nCoinAccumulate = nCoinAccumulate;
    }


    public int getRoomCountFlag() {
        return roomCountFlag;
    }

    public void setRoomCountFlag(int roomCountFlag) {
        this.roomCountFlag = roomCountFlag;
    }

    /**
     * True only when roomCountFlag is exactly 1. A value of 0, 2 or any negative number gives
     * false.
     */
    public boolean isRoomCountOpen() {
        return roomCountFlag == 1;
    }

    /**
     * True when firstRecharge is 0, which is also its value when never set. Any other value, such
     * as 1, gives false.
     */
    public boolean isFirstRecharge() {
        return firstRecharge == 0;
    }

    public int getFirstRecharge() {
        return firstRecharge;
    }

    public void setFirstRecharge(int firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public int getRoomRecommend() {
        return roomRecommend;
    }

    public void setRoomRecommend(int roomRecommend) {
        this.roomRecommend = roomRecommend;
    }

    /**
     * Derived from roomRecommend, not from its own field: any value of 1 or more gives true, and 0
     * or a negative value gives false.
     */
    public boolean hasFamily() {
        return roomRecommend > 0;
    }

    public String getOwnNCoin() {
        return ownNCoin;
    }

    public void setOwnNCoin(String ownNCoin) {
        this.ownNCoin = ownNCoin;
    }

    public RoomRiches getRichesLevel() {
        return richesLevel;
    }

    public void setRichesLevel(RoomRiches richesLevel) {
        this.richesLevel = richesLevel;
    }

    public RoomCharm getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(RoomCharm charmLevel) {
        this.charmLevel = charmLevel;
    }

    public RoomSubjoin getSubjoin() {
        return subjoin;
    }

    public void setSubjoin(RoomSubjoin subjoin) {
        this.subjoin = subjoin;
    }

    /**
     * True only when autoLockMite equals 1. No method in this class sets that field.
     */
    public boolean isAutoLock() {
        return autoLockMite == 1;
    }
}
