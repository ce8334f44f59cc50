/*
 * Carries a single cover image string through a plain getter and setter, with no checks.
 */
package com.zt.niy.retrofit.entity;

/**
 * 修改封面的实体类
 */
public class UpdateRoomImage {
    private String coverImage;

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

}
