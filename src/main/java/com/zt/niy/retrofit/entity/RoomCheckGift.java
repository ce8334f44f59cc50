/*
 * Wraps a Gift with a checked flag for selection lists. The constructor copies the gift's fields
 * and starts the wrapper unchecked, and getGift rebuilds a new Gift from the stored fields. The
 * checked flag is never passed to that Gift, so the selection stays only on this wrapper.
 */
package com.zt.niy.retrofit.entity;

public class RoomCheckGift {

    private String giftId;
    private String giftImg;
    private String giftName;
    private String giftPrice;
    private String discountPrice;
    private int giftStatus;
    private String svga;
    private String giftFlash;

    private String giftNum;
    private boolean checked;

    /**
     * Reads every field from gift, so a null gift throws NullPointerException. discountPrice, svga
     * and giftFlash are assigned directly because this class has no setters for them.
     */
    public RoomCheckGift(Gift gift) {
        setGiftId(gift.getGiftId());
        setGiftImg(gift.getGiftImg());
        setGiftName(gift.getGiftName());
        setGiftPrice(gift.getGiftPrice());
        discountPrice = gift.getDiscountPrice();
        setGiftStatus(gift.getGiftStatus());
        svga = gift.getSvga();
        giftFlash = gift.getGiftFlash();
        setGiftNum(gift.getGiftNum());
        setChecked(false);
    }

    /**
     * Builds a new Gift on every call, so a change made to the returned object does not reach this
     * wrapper. The argument order must match the Gift constructor, and the compiler cannot catch a
     * swap between the String arguments.
     */
    public Gift getGift() {
        return new Gift(giftId, giftImg, giftName, giftPrice, discountPrice, giftStatus, svga, giftFlash, giftNum);
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
