/*
 * Holds a user's charm and riches levels, each as an outer level plus an inner level, together
 * with the user and room ids and a content string. The accessors only read and write fields.
 */
package com.zt.niy.retrofit.entity;

/**
 * 用户的魅力值和財富值
 */
public class UserRichAndCharm {

    /**
     * 用戶的魅力等级
     */
    private int cLevel;
    private String cTitleName;
    /**
     * 用户的魅力内容
     */
    private String content;

    /**
     * 用户的富豪等级
     */
    private int rLevel;
    private String rTitleName;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 房间ID
     */
    private String roomId;

    /**
     * 魅力内部等级
     */
    private int cLevelInner;
    /**
     * 財富内部等级
     */
    private int rLevelInner;

    /**
     * Accessor names capitalise the one-letter prefix, so rLevel is reached through getRLevel and
     * setRLevel, and likewise for cLevel and the inner levels.
     */
    public int getRLevel() {
        return rLevel;
    }

    public void setRLevel(int rLevel) {
        this.rLevel = rLevel;
    }

    /**
     * Inner levels are separate ints from the outer levels; nothing here checks one against the
     * other or derives one from the other.
     */
    public int getCLevelInner() {
        return cLevelInner;
    }

    public void setCLevelInner(int cLevelInner) {
        this.cLevelInner = cLevelInner;
    }

    public int getRLevelInner() {
        return rLevelInner;
    }

    public void setRLevelInner(int rLevelInner) {
        this.rLevelInner = rLevelInner;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getCLevel() {
        return cLevel;
    }

    public void setCLevel(int cLevel) {
        this.cLevel = cLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
