/*
 * Plain mutable record of one received gift: sender and receiver seat positions, gift image url,
 * count, name, price, timestamp, and the sender and recipient objects. Price and timestamp are
 * kept as strings and nothing here parses, validates or derives them.
 */
package com.zt.niy.room;

import com.zt.niy.im.value.FromUserInfo;
import com.zt.niy.im.value.ToUser;

/**
 * 接收到的礼物
 */
public class ReceiveGift {

    private int frommMicPosition;
    private String giftUrl;
    private int giftCount;
    private int toMicPosition;
    /**
     * toUser and fromUserInfo hold the given object references, so later changes to those objects
     * show through the getters.
     */
    private ToUser toUser;
    private String giftPrice;
    private String giftName;
    private String timestamp;
    private FromUserInfo fromUserInfo;

    public ReceiveGift() {
    }

    /**
     * Arguments follow field order; three are ints and five are strings, so swapping two of the
     * same type compiles without error and silently mislabels the gift.
     */
    public ReceiveGift(int frommMicPosition, String giftUrl, int giftCount, int toMicPosition, ToUser toUser, String giftPrice, String giftName, String timestamp, FromUserInfo fromUserInfo) {
        this.frommMicPosition = frommMicPosition;
        this.giftUrl = giftUrl;
        this.giftCount = giftCount;
        this.toMicPosition = toMicPosition;
        this.toUser = toUser;
        this.giftPrice = giftPrice;
        this.giftName = giftName;
        this.timestamp = timestamp;
        this.fromUserInfo = fromUserInfo;
    }

    /**
     * Accessors return and replace fields directly, with no checks on count or positions.
     */
    public int getFrommMicPosition() {
        return frommMicPosition;
    }

    public void setFrommMicPosition(int frommMicPosition) {
        this.frommMicPosition = frommMicPosition;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getToMicPosition() {
        return toMicPosition;
    }

    public void setToMicPosition(int toMicPosition) {
        this.toMicPosition = toMicPosition;
    }

    public ToUser getToUser() {
        return toUser;
    }

    public void setToUser(ToUser toUser) {
        this.toUser = toUser;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public FromUserInfo getFromUserInfo() {
        return fromUserInfo;
    }

    public void setFromUserInfo(FromUserInfo fromUserInfo) {
        this.fromUserInfo = fromUserInfo;
    }

}
