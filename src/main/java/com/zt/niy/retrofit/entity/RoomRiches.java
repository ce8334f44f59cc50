/*
 * Holds one riches summary: two int levels, a title and a count, with no logic beyond getters and
 * setters. Unlike PersonalRichesInfoBean, richesNum here is a String, so numeric use needs parsing
 * and a null check.
 */
package com.zt.niy.retrofit.entity;

public class RoomRiches {

    private int richesLevel;
    private String richesTitle;
    private int richesInnerLevel;
    private String richesNum;

    public int getRichesLevel() {
        return richesLevel;
    }

    public void setRichesLevel(int richesLevel) {
        this.richesLevel = richesLevel;
    }

    public String getRichesTitle() {
        return richesTitle;
    }

    public void setRichesTitle(String richesTitle) {
        this.richesTitle = richesTitle;
    }

    public int getRichesInnerLevel() {
        return richesInnerLevel;
    }

    public void setRichesInnerLevel(int richesInnerLevel) {
        this.richesInnerLevel = richesInnerLevel;
    }

    public String getRichesNum() {
        return richesNum;
    }

    public void setRichesNum(String richesNum) {
        this.richesNum = richesNum;
    }
}
