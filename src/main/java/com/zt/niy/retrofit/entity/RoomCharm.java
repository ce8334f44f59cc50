/*
 * Plain holder for a room's charm data: two int levels, a title and a count, with getters and
 * setters and no logic.
 */
package com.zt.niy.retrofit.entity;

public class RoomCharm {

    private int charmLevel;
    private String charmTitle;
    private int charmInnerLevel;
    /**
     * Unlike the int levels, this is kept as a String, so callers must parse it before any
     * arithmetic and handle null or non-numeric text.
     */
    private String charmNum;

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getCharmTitle() {
        return charmTitle;
    }

    public void setCharmTitle(String charmTitle) {
        this.charmTitle = charmTitle;
    }

    public int getCharmInnerLevel() {
        return charmInnerLevel;
    }

    public void setCharmInnerLevel(int charmInnerLevel) {
        this.charmInnerLevel = charmInnerLevel;
    }

    public String getCharmNum() {
        return charmNum;
    }

    public void setCharmNum(String charmNum) {
        this.charmNum = charmNum;
    }
}
