/*
 * Read-only holder of a user's unionid, nickname, head image URL and numeric sex code; it has
 * getters but no setters or constructor.
 */
package com.zt.niy.retrofit.entity;

public class WxUserInfo {
    private String unionid;
    private String nickname;
    private String headimgurl;
    private int sex;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }
}
