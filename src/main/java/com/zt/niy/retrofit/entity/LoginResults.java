/*
 * A read-only pair of id and nickName; with no setters, both stay null unless filled by
 * reflection.
 */
package com.zt.niy.retrofit.entity;

public class LoginResults {
    private String id;
    private String nickName;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }
}
