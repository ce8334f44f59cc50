/*
 * A read-only profile with nickname, gender as text and figureurl_qq; all three stay null unless
 * filled by reflection.
 */
package com.zt.niy.retrofit.entity;

public class QQUserInfo {
    private String nickname;
    private String gender;
    private String figureurl_qq;

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getFigureurl_qq() {
        return figureurl_qq;
    }
}
