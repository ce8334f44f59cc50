/*
 * Serializable holder for one entry of RoomInsideMap's top-spender list: a user id, a total amount
 * kept as a String, and a picture field.
 */
package com.zt.niy.retrofit.entity;

import java.io.Serializable;

public class RoomInsideUserSpend implements Serializable {

    private String userId;
    /**
     * A String, so sorting or summing entries needs parsing first.
     */
    private String moneyAll;
    private String headImageDefaultPic;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoneyAll() {
        return moneyAll;
    }

    public void setMoneyAll(String moneyAll) {
        this.moneyAll = moneyAll;
    }

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }

}
