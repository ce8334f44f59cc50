/*
 * Read-only notice of one user's new riches level; its fields are exposed through getters only.
 */
package com.zt.niy.im.value;

/**
 * Riches level-up notice for one user in a room.
 */
public class RichesLevelUp {

    private String userId;
    private String nickName;
    private String headImg;
    /**
     * The level comes as level plus levelInner; a field left unfilled reads as 0.
     */
    private int level;
    private int levelInner;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelInner() {
        return levelInner;
    }
}
