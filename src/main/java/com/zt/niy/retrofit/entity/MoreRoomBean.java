/*
 * A read-only room entry whose values are all strings, onlinePerson included, so counts must be
 * parsed before any math.
 */
package com.zt.niy.retrofit.entity;

/**
 * Serializable with String fields only, so Java serialization can write the whole entry. It
 * declares no serialVersionUID, so the JVM computes one from the class shape, and changing fields
 * breaks reading bytes written earlier.
 */
public class MoreRoomBean implements java.io.Serializable {
    private String id;
    private String roomName;
    private String roomCode;
    private String onlinePerson;
    private String coverImage;

    public String getId() {
        return id;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getOnlinePerson() {
        return onlinePerson;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
