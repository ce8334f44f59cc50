/*
 * A gift receiver whose id, head image address and nickname are fixed at construction and read
 * through getters.
 */
package com.zt.niy.im.value;

/**
 * One receiver of a gift.
 */
public class ToUser {

    private String userId;
    private String headUrl;
    private String nickName;

    /**
     * The argument order is id, head, nickname.
     */
    public ToUser(String userId, String headUrl, String nickName) {
        this.userId = userId;
        this.headUrl = headUrl;
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
