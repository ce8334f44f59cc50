/*
 * Holds one gift broadcast: the sender's avatar and nickname, the gift's count, image and name,
 * and an optional SendGiftNCoin.SendGiftUser. The constructor sets everything except the sender
 * object.
 */
package com.zt.niy.im.value;

/**
 * 赠送珍珠通知广播
 */
public class SendGiftNCoinPack {
    private String fromUserHeadImg;
    private String fromUserNickName;
    private int giftNum;
    private String giftImg;
    private String giftName;
    /**
     * Not set by the constructor, so it stays null until setSendUser is called.
     */
    private SendGiftNCoin.SendGiftUser sendUser;

    /**
     * The only constructor. Its four Strings and one int must be passed in this order, and swapped
     * Strings compile without error.
     */
    public SendGiftNCoinPack(String fromUserHeadImg, String fromUserNickName, int giftNum, String giftImg, String giftName) {
        this.fromUserHeadImg = fromUserHeadImg;
        this.fromUserNickName = fromUserNickName;
        this.giftNum = giftNum;
        this.giftImg = giftImg;
        this.giftName = giftName;
    }

    public String getFromUserHeadImg() {
        return fromUserHeadImg;
    }

    public void setFromUserHeadImg(String fromUserHeadImg) {
        this.fromUserHeadImg = fromUserHeadImg;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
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

    public SendGiftNCoin.SendGiftUser getSendUser() {
        return sendUser;
    }

    public void setSendUser(SendGiftNCoin.SendGiftUser sendUser) {
        this.sendUser = sendUser;
    }
}
