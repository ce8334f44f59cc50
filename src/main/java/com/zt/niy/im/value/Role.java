package com.zt.niy.im.value;

/**
 * A user's new role in a room, sent to the room when it changes.
 */
public class Role {

    private String userId;
    private String roleValue;

    public Role(String userId, String roleValue) {
        this.userId = userId;
        this.roleValue = roleValue;
    }
}
