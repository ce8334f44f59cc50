/*
 * Pairs a UserRole with a name; the no-argument constructor leaves both fields null so they can be
 * assigned later.
 */
package com.zt.niy.event;

import com.zt.niy.room.UserRole;

public final class UserRoleHolder {

    public UserRole role;
    public String name;

    public UserRoleHolder() {
    }

    public UserRoleHolder(UserRole role, String name) {
        this.role = role;
        this.name = name;
    }
}
