/*
 * One student record with a nick name and a login name, both read-only.
 */
package com.zt.niy.retrofit.entity;

public class Apprentice {
    private String nickName;
    private String loginName;

    public String getNickName() {
        return nickName;
    }

    public String getLoginName() {
        return loginName;
    }
}
