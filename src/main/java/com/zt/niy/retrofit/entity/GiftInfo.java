/*
 * Pairs two totals kept as strings with a list of GiftBean entries, all with plain accessors.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class GiftInfo {


    private String allGiftNum;

    private String allGiftValue;

    /**
     * Field and accessors share the spelling recevieGiftList; the list reads null until set, and
     * the getter returns the stored reference.
     */
    private List<GiftBean> recevieGiftList;


    public List<GiftBean> getRecevieGiftList() {
        return recevieGiftList;
    }

    public void setRecevieGiftList(List<GiftBean> recevieGiftList) {
        this.recevieGiftList = recevieGiftList;
    }

    public String getAllGiftNum() {
        return allGiftNum;
    }

    public void setAllGiftNum(String allGiftNum) {
        this.allGiftNum = allGiftNum;
    }

    public String getAllGiftValue() {
        return allGiftValue;
    }

    public void setAllGiftValue(String allGiftValue) {
        this.allGiftValue = allGiftValue;
    }


}
