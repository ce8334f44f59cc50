/*
 * Wraps a list of songs as RecordsBean entries. Each song carries server data (ids, name, singer,
 * size, uploader, path) next to four booleans that only their setters change, so one object serves
 * as both parsed data and list row state. getRecords returns the held list itself, so changes made
 * through it change this object.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class Music {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A song: a hot song of the server (musicType 0) or a local file (musicType 3).
     */
    public static class RecordsBean {
        /**
         * id and musicId are independent fields with their own setters; setting one leaves the
         * other unchanged.
         */
        private String id;
        private String musicId;
        private String musicFileName;
        private String musicSinger;
        /**
         * musicSize is text, not a number, so sorting or summing sizes needs parsing first.
         */
        private String musicSize;
        /**
         * musicUploader and uploadName have only getters, so a song built in code keeps both null.
         */
        private String musicUploader;
        private String uploadName;
        private String nickName;
        private String headImageDefaultPic;
        private String filePath;
        /**
         * duration has a setter but no getter, so a value set here can be read back only by
         * reflection.
         */
        private int duration;
        /**
         * Stays 0 unless set, and 0 is the value the class comment gives to a hot song. A song
         * built in code without setMusicType therefore counts as a hot song.
         */
        private int musicType;
        /**
         * The four flags start false and change only through their setters. Each is independent,
         * so code that marks one song as next, current or playing must clear that flag on the
         * other songs itself.
         */
        private boolean next;
        private boolean currentMusic;
        private boolean playing;
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMusicId() {
            return musicId;
        }

        public void setMusicId(String musicId) {
            this.musicId = musicId;
        }

        public String getMusicFileName() {
            return musicFileName;
        }

        public void setMusicFileName(String musicFileName) {
            this.musicFileName = musicFileName;
        }

        public String getMusicSinger() {
            return musicSinger;
        }

        public void setMusicSinger(String musicSinger) {
            this.musicSinger = musicSinger;
        }

        public String getMusicSize() {
            return musicSize;
        }

        public void setMusicSize(String musicSize) {
            this.musicSize = musicSize;
        }

        public String getMusicUploader() {
            return musicUploader;
        }

        public String getUploadName() {
            return uploadName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImageDefaultPic() {
            return headImageDefaultPic;
        }

        public void setHeadImageDefaultPic(String headImageDefaultPic) {
            this.headImageDefaultPic = headImageDefaultPic;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getMusicType() {
            return musicType;
        }

        public void setMusicType(int musicType) {
            this.musicType = musicType;
        }

        public boolean isNext() {
            return next;
        }

        public void setNext(boolean next) {
            this.next = next;
        }

        public boolean isCurrentMusic() {
            return currentMusic;
        }

        public void setCurrentMusic(boolean currentMusic) {
            this.currentMusic = currentMusic;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
