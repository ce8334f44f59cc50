/*
 * Holds the data for one page: a single featured room record, a banner list, a list of room
 * entries, a list of ranking summaries and an int flag. Each type is a mutable holder with paired
 * getters and setters and no logic or validation. Every reference field starts as null and every
 * int field as 0 until its setter runs. The nested types are static, so they can be built on their
 * own and then attached through the outer setters. Lists are stored and returned by reference, so
 * changing a returned list changes this object's state.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

/**
 * 官频页面
 */
public class OfficialRoom {

    /**
     * Plain int with no meaning assigned in this class; it reads 0 when never set, so callers
     * cannot tell an explicit 0 from a missing value.
     */
    private int callFlag;
    /**
     * The only single-object section, unlike the three lists below; it stays null until set, so
     * check it before reading its fields.
     */
    private OfficialRoomBean officialRoom;
    private List<BannerListBean> bannerList;
    private List<MasterRoomBean> masterRoom;
    private List<RankingDataBean> rankingData;

    public int getCallFlag() {
        return callFlag;
    }

    public void setCallFlag(int callFlag) {
        this.callFlag = callFlag;
    }

    public OfficialRoomBean getOfficialRoom() {
        return officialRoom;
    }

    public void setOfficialRoom(OfficialRoomBean officialRoom) {
        this.officialRoom = officialRoom;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null; check it before iterating.
     */
    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<MasterRoomBean> getMasterRoom() {
        return masterRoom;
    }

    public void setMasterRoom(List<MasterRoomBean> masterRoom) {
        this.masterRoom = masterRoom;
    }

    public List<RankingDataBean> getRankingData() {
        return rankingData;
    }

    public void setRankingData(List<RankingDataBean> rankingData) {
        this.rankingData = rankingData;
    }

    /**
     * Shares roomId, roomName and onlinePerson with MasterRoomBean but carries describ and
     * officePicture instead of roomType and coverImage, so the two types cannot be swapped.
     */
    public static class OfficialRoomBean {

        private String roomId;
        private String roomName;
        /**
         * Kept as a String; any arithmetic or sorting on it needs parsing that handles null and
         * non-numeric text.
         */
        private String onlinePerson;
        private String describ;
        private String officePicture;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getOnlinePerson() {
            return onlinePerson;
        }

        public void setOnlinePerson(String onlinePerson) {
            this.onlinePerson = onlinePerson;
        }

        public String getDescrib() {
            return describ;
        }

        public void setDescrib(String describ) {
            this.describ = describ;
        }

        public String getOfficePicture() {
            return officePicture;
        }

        public void setOfficePicture(String officePicture) {
            this.officePicture = officePicture;
        }
    }

    /**
     * All eight fields are Strings, including flag-like ones such as inner_target and url_type, so
     * any check on them must be a string comparison and null-safe.
     */
    public static class BannerListBean {
        private String inner_target;//是否为内部跳转
        private String id;
        private String name;
        private String type;
        private String target_url;//跳转路径
        private String picture;
        private String url_sub_type;//跳转子类型
        private String url_type;

        public String getInner_target() {
            return inner_target;
        }

        public void setInner_target(String inner_target) {
            this.inner_target = inner_target;
        }

        /**
         * Accessor names keep the underscore form of the fields, so renaming a field also means
         * renaming its getter and setter.
         */
        public String getUrl_type() {
            return url_type;
        }

        public void setUrl_type(String url_type) {
            this.url_type = url_type;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl_sub_type() {
            return url_sub_type;
        }

        public void setUrl_sub_type(String url_sub_type) {
            this.url_sub_type = url_sub_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

    /**
     * Element type of the masterRoom list; each entry carries its own cover image and type rather
     * than the featured room's picture and description.
     */
    public static class MasterRoomBean {

        private String roomId;
        private String roomName;
        private String onlinePerson;
        /**
         * Stored as text, not an enum or int, so branching on it means comparing strings.
         */
        private String roomType;
        private String coverImage;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getOnlinePerson() {
            return onlinePerson;
        }

        public void setOnlinePerson(String onlinePerson) {
            this.onlinePerson = onlinePerson;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }
    }

    /**
     * One entry of the rankingData list; rankingType is its only int field, and the rest are
     * Strings.
     */
    public static class RankingDataBean {

        private String rankingName;
        /**
         * Reads 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int rankingType;
        /**
         * The three head fields are declared in the order two, three, one; always read them by
         * getter name, never by declaration position.
         */
        private String numberTwoHead;
        private String numberThreeHead;
        private String numberOneHead;

        public String getRankingName() {
            return rankingName;
        }

        public void setRankingName(String rankingName) {
            this.rankingName = rankingName;
        }

        public int getRankingType() {
            return rankingType;
        }

        public void setRankingType(int rankingType) {
            this.rankingType = rankingType;
        }

        public String getNumberTwoHead() {
            return numberTwoHead;
        }

        public void setNumberTwoHead(String numberTwoHead) {
            this.numberTwoHead = numberTwoHead;
        }

        public String getNumberThreeHead() {
            return numberThreeHead;
        }

        public void setNumberThreeHead(String numberThreeHead) {
            this.numberThreeHead = numberThreeHead;
        }

        public String getNumberOneHead() {
            return numberOneHead;
        }

        public void setNumberOneHead(String numberOneHead) {
            this.numberOneHead = numberOneHead;
        }
    }
}
