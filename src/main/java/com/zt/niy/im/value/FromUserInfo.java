/*
 * Sender record set once through its constructor; only the head image and the nickname have
 * getters.
 */
package com.zt.niy.im.value;

/**
 * The sender of a gift as the gift message carries it.
 */
public class FromUserInfo {

    private String headUrl;
    private String sex;
    private String nickName;
    private String userId;
    private String roleValue;

    /**
     * The argument order is head, sex, nickname, user id, role; swapping two of these strings
     * still compiles.
     */
    public FromUserInfo(String headUrl, String sex, String nickName, String userId, String roleValue) {
        this.headUrl = headUrl;
        this.sex = sex;
        this.nickName = nickName;
        this.userId = userId;
        this.roleValue = roleValue;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
