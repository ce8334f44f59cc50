/*
 * Wraps one FlashValidInfo as userInfo, which reads null until set.
 */
package com.zt.niy.retrofit.entity;

public class FlashValid {

    private FlashValidInfo userInfo;

    public FlashValidInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(FlashValidInfo userInfo) {
        this.userInfo = userInfo;
    }
}
