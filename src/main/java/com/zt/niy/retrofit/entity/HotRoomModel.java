/*
 * A room entry with an id, name, type and cover image. All four are strings with getters only, so
 * roomType stays text.
 */
package com.zt.niy.retrofit.entity;

public class HotRoomModel {
    private String id;
    private String roomName;
    private String roomType;
    private String coverImage;

    public String getId() {
        return id;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
