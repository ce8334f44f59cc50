/*
 * Sign-in state with a top-level giftNum and giftExperience, plus a list of GiftListBean entries
 * that have the same two fields. The list entries are separate values, not copies of the top-level
 * pair. Only loginDays can be changed after parsing; everything else is read-only.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class Sign {
    private boolean signFlag;
    private int days;
    private int loginDays;
    private int giftNum;
    private int giftExperience;
    private List<GiftListBean> giftList;

    public boolean isSignFlag() {
        return signFlag;
    }

    public int getDays() {
        return days;
    }

    public int getLoginDays() {
        return loginDays;
    }

    public void setLoginDays(int loginDays) {
        this.loginDays = loginDays;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getGiftExperience() {
        return giftExperience;
    }

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    /**
     * Each entry pairs a gift count with experience; both are ints that read 0 when absent.
     */
    public static class GiftListBean {
        private int giftNum;
        private int giftExperience;

        public int getGiftNum() {
            return giftNum;
        }

        public int getGiftExperience() {
            return giftExperience;
        }
    }
}
