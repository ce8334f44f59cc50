/*
 * Holds a play count and a long time value. Both are settable, so callers can update a record in
 * place.
 */
package com.zt.niy.retrofit.entity;

public class DialogAd {
    private int playNum;
    private long time;

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
