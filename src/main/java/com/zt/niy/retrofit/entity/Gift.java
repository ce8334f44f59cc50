/*
 * Holds one gift's values in nine fields, set together by the only constructor and changeable one
 * by one through setters. Prices and the count are strings, so any arithmetic on them needs
 * parsing first.
 */
package com.zt.niy.retrofit.entity;

public class Gift {

    private String giftId;
    private String giftImg;
    private String giftName;
    /**
     * giftPrice and discountPrice are separate strings; nothing here compares them or derives one
     * from the other.
     */
    private String giftPrice;
    private String discountPrice;
    /**
     * giftStatus is the only int field; the class gives no meaning to its values.
     */
    private int giftStatus;
    private String svga;
    private String giftFlash;
    /**
     * giftNum is text here, so a value such as "3" must be parsed before counting.
     */
    private String giftNum;

    /**
     * Arguments follow the field declaration order; because this is the only constructor, Java
     * generates no no-argument one, so every Gift must be built with all nine values.
     */
    public Gift(String giftId, String giftImg, String giftName, String giftPrice, String discountPrice, int giftStatus, String svga, String giftFlash, String giftNum) {
        this.giftId = giftId;
        this.giftImg = giftImg;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.discountPrice = discountPrice;
        this.giftStatus = giftStatus;
        this.svga = svga;
        this.giftFlash = giftFlash;
        this.giftNum = giftNum;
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

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getGiftFlash() {
        return giftFlash;
    }

    public void setGiftFlash(String giftFlash) {
        this.giftFlash = giftFlash;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }
}
