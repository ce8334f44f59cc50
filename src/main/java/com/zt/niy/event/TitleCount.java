/*
 * Pairs a String title with an int count, both set at construction.
 */
package com.zt.niy.event;

public final class TitleCount {

    public TitleCount(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public String title;
    public int count;
}
