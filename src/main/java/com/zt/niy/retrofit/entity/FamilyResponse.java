/*
 * One room entry with an id, cover image, name, type, roomCodeValue and onLineValue. All are
 * strings with read-only getters, so numeric use needs parsing.
 */
package com.zt.niy.retrofit.entity;

public class FamilyResponse {
    private String id;
    private String coverImage;
    private String roomName;
    private String roomType;
    private String roomCodeValue;
    private String onLineValue;

    public String getId() {
        return id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomCodeValue() {
        return roomCodeValue;
    }

    public String getOnLineValue() {
        return onLineValue;
    }
}
