/*
 * Holds the values returned after sending a gift: the remaining free count and the balance as
 * Strings, several int flags, a list of GiftReceiveUser entries, and the sender's riches level
 * data. isLevelUp is the only derived member. Every other field is stored and returned unchanged.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class SendGiftResponse {

    /**
     * leftFreeGiftCount and ownNCoin are Strings, so arithmetic on them needs parsing and must
     * handle null.
     */
    private String leftFreeGiftCount;
    private String ownNCoin;
    private int richesLevelUpgradeFlag; // 1为升级完成
    /**
     * sendFlag, roomCountFlag and richesLevelStage are ints that this class gives no meaning to.
     * When unset they read 0.
     */
    private int sendFlag;
    /**
     * Null until set. The getter returns this same list instance rather than a copy.
     */
    private List<GiftReceiveUser> accumulatList;
    private int roomCountFlag;
    private int richesLevelStage;
    private int richesLevel;
    private String richesTitleName;

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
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

    public String getOwnNCoin() {
        return ownNCoin;
    }

    public void setOwnNCoin(String ownNCoin) {
        this.ownNCoin = ownNCoin;
    }

    public String getLeftFreeGiftCount() {
        return leftFreeGiftCount;
    }

    public void setLeftFreeGiftCount(String leftFreeGiftCount) {
        this.leftFreeGiftCount = leftFreeGiftCount;
    }

    public int getRichesLevelUpgradeFlag() {
        return richesLevelUpgradeFlag;
    }

    public void setRichesLevelUpgradeFlag(int richesLevelUpgradeFlag) {
        this.richesLevelUpgradeFlag = richesLevelUpgradeFlag;
    }

    /**
     * True only when the flag is exactly 1. The default of 0, or any other value such as 2 or -1,
     * gives false.
     */
    public boolean isLevelUp() {
        return richesLevelUpgradeFlag == 1;
    }

    public int getRichesLevelStage() {
        return richesLevelStage;
    }

    public void setRichesLevelStage(int richesLevelStage) {
        this.richesLevelStage = richesLevelStage;
    }

    public int getRichesLevel() {
        return richesLevel;
    }

    public void setRichesLevel(int richesLevel) {
        this.richesLevel = richesLevel;
    }

    public String getRichesTitleName() {
        return richesTitleName;
    }

    public void setRichesTitleName(String richesTitleName) {
        this.richesTitleName = richesTitleName;
    }
}
