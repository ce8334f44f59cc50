/*
 * Holds one room's player state as plain fields that callers fill through setters and read back
 * through getters. No setter checks its input, so ranges for playMode or volume are not enforced
 * here. Every field except roomId has a getter.
 */
package com.zt.niy.retrofit.entity;

/**
 * The music state of a room: what plays, who plays it and the player settings.
 */
public class MusicConfig {
    private String id;
    /**
     * roomId has a setter but no getter, so once set it can be read only by reflection, such as by
     * a serializer that works on fields.
     */
    private String roomId;
    private int playMode;
    /**
     * Any int is accepted, negatives included; callers must keep volume in the range their player
     * expects.
     */
    private int volume;
    private boolean allowShare;
    private boolean playFreedom;
    /**
     * Both isPlaying() and isIsPlaying() read this field, so they always agree, and setIsPlaying
     * is its only writer.
     */
    private boolean isPlaying;
    private String musicId;
    /**
     * musicName, musicUploader and musicUploaderHead are set by callers. Nothing here keeps them
     * in step with musicId, so change them together.
     */
    private String musicName;
    private String musicUploader;
    private String musicUploaderHead;
    private String filePath;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public boolean isPlayFreedom() {
        return playFreedom;
    }

    public void setPlayFreedom(boolean playFreedom) {
        this.playFreedom = playFreedom;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicUploader() {
        return musicUploader;
    }

    public void setMusicUploader(String musicUploader) {
        this.musicUploader = musicUploader;
    }

    public String getMusicUploaderHead() {
        return musicUploaderHead;
    }

    public void setMusicUploaderHead(String musicUploaderHead) {
        this.musicUploaderHead = musicUploaderHead;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
