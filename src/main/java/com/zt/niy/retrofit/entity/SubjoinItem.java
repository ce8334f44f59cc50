/*
 * An attachment id with a full image URL and a thumbnail URL, held separately, so neither is
 * derived from the other.
 */
package com.zt.niy.retrofit.entity;

public class SubjoinItem {
    private String subId;
    private String imgUrl;
    private String thumbnailUrl;

    public String getSubId() {
        return subId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
