/*
 * Holds one gift record in fifteen fields with plain getters and setters and no constructor beyond
 * Java's default. Types are mixed: giftNum, giftType and gainHeatSum are ints that read 0 when
 * unset, while prices, gains and the time are strings that read null.
 */
package com.zt.niy.retrofit.entity;

public class GiftRecent {

    /**
     * gainCharm and gainIntegral are strings while gainHeatSum is an int, so adding gainCharm to
     * gainHeatSum needs Integer.parseInt or similar on the string side first.
     */
    private String gainCharm;
    private String gainIntegral;
    private String giftImg;
    private String nickName;
    private String giftName;
    /**
     * giftNum is an int here, so an unset value reads 0 and cannot be told apart from a real zero.
     */
    private int giftNum;
    private String gsId;
    private String headImageDefaultPic;
    private String giftPrice;
    private int giftType;
    /**
     * givenTime is kept as raw text; nothing here parses or formats it.
     */
    private String givenTime;
    private String userId;
    private int gainHeatSum;
    /**
     * svga and giftFlash are independent strings; the class does not say which one a caller should
     * prefer.
     */
    private String svga;
    private String giftFlash;

    public String getGainCharm() {
        return gainCharm;
    }

    public String getGainIntegral() {
        return gainIntegral;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public String getGivenTime() {
        return givenTime;
    }


    public String getSvga() {
        return svga;
    }

    public String getUserId() {
        return userId;
    }

    public String getGiftFlash() {
        return giftFlash;
    }


    public void setGainCharm(String gainCharm) {
        this.gainCharm = gainCharm;
    }

    public void setGainIntegral(String gainIntegral) {
        this.gainIntegral = gainIntegral;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGivenTime(String givenTime) {
        this.givenTime = givenTime;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGiftFlash(String giftFlash) {
        this.giftFlash = giftFlash;
    }

    public String getGiftImg() {
        return giftImg;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGsId() {
        return gsId;
    }

    public void setGsId(String gsId) {
        this.gsId = gsId;
    }


    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getGainHeatSum() {
        return gainHeatSum;
    }

    public void setGainHeatSum(int gainHeatSum) {
        this.gainHeatSum = gainHeatSum;
    }
}
