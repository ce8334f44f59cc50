/*
 * Builds an outgoing folder: a caller sets mineMusicId and a list of MusicSource entries through
 * setters, and the whole object is then turned into JSON. Because fastjson reads the getters, each
 * getter decides which key is written. The list goes out as a JSON array in its own order, next to
 * each entry's sortIndex.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

/**
 * The songs of a music folder as sent to the server.
 */
public class UpdateMusicFolder {
    private String mineMusicId;
    private List<MusicSource> musicSources;

    // fastjson writes the folder (JSON.toJSONString in MusicFolderDetailActivity) through the getters.
    public String getMineMusicId() {
        return mineMusicId;
    }

    public List<MusicSource> getMusicSources() {
        return musicSources;
    }

    public void setMineMusicId(String mineMusicId) {
        this.mineMusicId = mineMusicId;
    }

    public void setMusicSources(List<MusicSource> musicSources) {
        this.musicSources = musicSources;
    }

    /**
     * A song of a folder: sourceType 0 is a local file, 1 a hot song.
     */
    public static class MusicSource {
        /**
         * sourceType starts at 0, which the class comment gives to a local file, so a hot song
         * must set it to 1 explicitly.
         */
        private int sourceType;
        /**
         * sortIndex is set by the caller and never checked; nothing here keeps indexes unique or
         * in step with list order.
         */
        private int sortIndex;
        /**
         * localPath belongs to local files and hotMusicId to hot songs, and whichever is unset
         * stays null. fastjson leaves null fields out by default, so the unset one is not written.
         */
        private String localPath;
        private String musicName;
        private String musicAuthor;
        private String hotMusicId;

        public int getSourceType() {
            return sourceType;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public String getLocalPath() {
            return localPath;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getMusicAuthor() {
            return musicAuthor;
        }

        public String getHotMusicId() {
            return hotMusicId;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public void setMusicAuthor(String musicAuthor) {
            this.musicAuthor = musicAuthor;
        }

        public void setHotMusicId(String hotMusicId) {
            this.hotMusicId = hotMusicId;
        }
    }
}
