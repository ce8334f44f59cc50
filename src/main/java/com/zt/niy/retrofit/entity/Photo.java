/*
 * An image URL with an int id; the id reads 0 when absent.
 */
package com.zt.niy.retrofit.entity;

public class Photo {
    private int id;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
