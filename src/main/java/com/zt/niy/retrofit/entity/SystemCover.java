/*
 * A cover image URL plus a select flag. Only the flag has a setter, so a list can mark the chosen
 * cover in place.
 */
package com.zt.niy.retrofit.entity;

public class SystemCover {
    private String coverImageUrl;
    private boolean select;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
