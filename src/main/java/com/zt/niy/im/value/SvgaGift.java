/*
 * Holds one SVGA gift event. It carries the svga and giftFlash values, the gift's id, name, URL,
 * price and count, and the sender's mic position and info. It also carries the receivers as mic
 * positions and ToUser entries, a GiftReceiveUser list, a timestamp and roomCountFlag. Its fields
 * are those of GiftAnimator plus svga, giftFlash and giftId. Every field is set through a setter
 * and read through a getter, with no checks.
 */
package com.zt.niy.im.value;

import com.zt.niy.retrofit.entity.GiftReceiveUser;

import java.util.List;

/**
 * svga动画
 */
public class SvgaGift {

    /**
     * Spelled frommMicPosition here and in GiftAnimator. Code copying between the two must use
     * this exact name.
     */
    private int frommMicPosition;
    private String svga;
    private String giftFlash;
    private String giftName;
    private String giftUrl;
    private String giftId;
    private int giftCount;
    private FromUserInfo fromUserInfo;
    /**
     * Stored independently of toUserList, so nothing here ties an index in one list to the same
     * index in the other.
     */
    private List<Integer> toMicPositionList;
    private List<ToUser> toUserList;
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String giftPrice;
    private String timestamp;
    /**
     * Returned by reference from getAccumulatList, so edits through the returned list change this
     * object.
     */
    private List<GiftReceiveUser> accumulatList;
    /**
     * Kept as a raw int with no helper, so callers decide which values count as set.
     */
    private int roomCountFlag;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public FromUserInfo getFromUserInfo() {
        return fromUserInfo;
    }

    public void setFromUserInfo(FromUserInfo fromUserInfo) {
        this.fromUserInfo = fromUserInfo;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getGiftFlash() {
        return giftFlash;
    }

    public void setGiftFlash(String giftFlash) {
        this.giftFlash = giftFlash;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getFrommMicPosition() {
        return frommMicPosition;
    }

    public void setFrommMicPosition(int frommMicPosition) {
        this.frommMicPosition = frommMicPosition;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public List<ToUser> getToUserList() {
        return toUserList;
    }

    public void setToUserList(List<ToUser> toUserList) {
        this.toUserList = toUserList;
    }

    public List<Integer> getToMicPositionList() {
        return toMicPositionList;
    }

    public void setToMicPositionList(List<Integer> toMicPositionList) {
        this.toMicPositionList = toMicPositionList;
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
