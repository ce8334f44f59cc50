/*
 * Holds the like's id, the user's id, the full user record and updateDate as a string. All fields
 * are read-only.
 */
package com.zt.niy.retrofit.entity;

/**
 * A like on a moment.
 */
public class DynamicPoint {
    private String id;
    private String userId;
    private String updateDate;
    private DynamicSourceUserInfo userInfo;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public DynamicSourceUserInfo getUserInfo() {
        return userInfo;
    }
}
