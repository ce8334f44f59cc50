package com.zt.niy.im.value;

/**
 * The server's notice that a user's room role changed (e.g. removed as manager); roleValue is a
 * UserRole value.
 */
public class ServerRoleChange {

    private String userId;
    private String nickName;
    private String roleValue;
    private String text;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoleValue() {
        return roleValue;
    }

    public String getText() {
        return text;
    }
}
