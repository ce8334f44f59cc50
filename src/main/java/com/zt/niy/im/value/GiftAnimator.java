/*
 * Holds one gift event: the sender's mic position and info, the gift's URL, name, price and count,
 * the receivers as mic positions and ToUser entries, a GiftReceiveUser list, a timestamp and
 * roomCountFlag. SvgaGift has every one of these fields plus svga, giftFlash and giftId.
 */
package com.zt.niy.im.value;

import com.zt.niy.retrofit.entity.GiftReceiveUser;

import java.util.List;

/**
 * There is no constructor, so an unset frommMicPosition, giftCount or roomCountFlag reads as 0,
 * the same as an explicit 0.
 */
public class GiftAnimator {
    private int frommMicPosition;
    private String giftUrl;
    private int giftCount;
    /**
     * Stored independently of toUserList, so nothing here keeps the two lists the same length or
     * order.
     */
    private List<Integer> toMicPositionList;
    private List<ToUser> toUserList;
    /**
     * Kept as a String, so no arithmetic or range check happens here.
     */
    private String giftPrice;
    private String giftName;
    private String timestamp;
    private List<GiftReceiveUser> accumulatList;
    private FromUserInfo fromUserInfo;
    /**
     * Kept as a raw int, with no open/closed helper like CountControl's.
     */
    private int roomCountFlag;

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

    /**
     * Returns the stored list itself, not a copy, so changes made through the result also change
     * this object.
     */
    public List<Integer> getToMicPositionList() {
        return toMicPositionList;
    }

    public void setToMicPositionList(List<Integer> toMicPositionList) {
        this.toMicPositionList = toMicPositionList;
    }

    public List<ToUser> getToUserList() {
        return toUserList;
    }

    public void setToUserList(List<ToUser> toUserList) {
        this.toUserList = toUserList;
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

    public List<GiftReceiveUser> getAccumulatList() {
        return accumulatList;
    }

    public void setAccumulatList(List<GiftReceiveUser> accumulatList) {
        this.accumulatList = accumulatList;
    }

    public int getRoomCountFlag() {
        return roomCountFlag;
    }

    public void setRoomCountFlag(int roomCountFlag) {
        this.roomCountFlag = roomCountFlag;
    }
}
