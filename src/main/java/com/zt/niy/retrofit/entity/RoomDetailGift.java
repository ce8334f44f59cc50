/*
 * One gift line of a room: name, icon and sumGiftNum, all text, so the total must be parsed before
 * any arithmetic.
 */
package com.zt.niy.retrofit.entity;

public class RoomDetailGift {
    private String giftName;
    private String giftIcon;
    private String sumGiftNum;

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getSumGiftNum() {
        return sumGiftNum;
    }
}
