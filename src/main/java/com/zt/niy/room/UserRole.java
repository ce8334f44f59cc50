/*
 * Maps the numeric role codes 1 to 7 to enum constants and back: getRole parses a code string into
 * a constant, getRoleKey and getRoleValue give the code as an int or a string, and compareRole
 * orders two roles by code.
 */
package com.zt.niy.room;

import android.text.TextUtils;

/**
 * 《房间内用户的角色标识》
 */
public enum UserRole {

    PLATFORM_SUPER_MANAGER(1),
    ROOM_OWNER(2),
    SUPER_MANAGER(3),
    MANAGER(4),
    VIP(5),
    NORMAL(6),
    UNKNOWN(7);

    private int roleKey;

    UserRole(int roleKey) {
        this.roleKey = roleKey;
    }

    public final int getRoleKey() {
        return roleKey;
    }

    /**
     * 角色 key 的字符串形式
     */
    public final String getRoleValue() {
        return String.valueOf(roleKey);
    }

    /**
     * Empty or null input gives UNKNOWN, and so do codes outside 1 to 6 such as "0", "7" or "8". A
     * non-numeric string such as "abc" makes parseInt throw NumberFormatException.
     */
    public static UserRole getRole(String roleStr) {
        if (TextUtils.isEmpty(roleStr)) return UNKNOWN;

        UserRole userRole;
        switch (Integer.parseInt(roleStr)) {
            case 1:
                userRole = PLATFORM_SUPER_MANAGER;
                break;
            case 2:
                userRole = ROOM_OWNER;
                break;
            case 3:
                userRole = SUPER_MANAGER;
                break;
            case 4:
                userRole = MANAGER;
                break;
            case 5:
                userRole = VIP;
                break;
            case 6:
                userRole = NORMAL;
                break;
            default:
                userRole = UNKNOWN;
        }
        return userRole;
    }

    /**
     * newRole 的 key 大于 currentRole 的 key 时返回 true
     */
    public static boolean compareRole(UserRole currentRole, UserRole newRole) {
        // For MANAGER (4) as currentRole and NORMAL (6) as newRole, 6 - 4 = 2 > 0 gives true;
        // equal roles give false.
        return newRole.getRoleKey() - currentRole.getRoleKey() > 0;
    }
}
