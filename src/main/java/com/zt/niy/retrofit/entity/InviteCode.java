/*
 * Holds an invite code given to the constructor, with no setter.
 */
package com.zt.niy.retrofit.entity;

public class InviteCode {
    public InviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }


    public String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }
}
