/*
 * Holds one image URL, read-only, which is null when the answer has none.
 */
package com.zt.niy.retrofit.entity;

public class OtherPhoto {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
