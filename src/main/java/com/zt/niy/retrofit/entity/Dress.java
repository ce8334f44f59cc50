/*
 * Groups three lists of items, maboxList, accessoriesList and mountList, each holding its own
 * nested bean type. The three nested types declare the same five fields with the same getters and
 * setters, yet are separate classes, so an item of one list cannot be added to another without
 * copying its values. The class only stores references and does no checks.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class Dress {

    /**
     * Each list field reads null, not empty, until its setter runs, so callers must test for null
     * before iterating.
     */
    private List<MaboxListBean> maboxList;

    private List<AccessoriesListBean> accessoriesList;

    private List<MountListBean> mountList;

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object.
     */
    public List<MaboxListBean> getMaboxList() {
        return maboxList;
    }

    /**
     * Stores the caller's list reference as is; later edits to that list by the caller are visible
     * here.
     */
    public void setMaboxList(List<MaboxListBean> maboxList) {
        this.maboxList = maboxList;
    }

    public List<AccessoriesListBean> getAccessoriesList() {
        return accessoriesList;
    }

    public void setAccessoriesList(List<AccessoriesListBean> accessoriesList) {
        this.accessoriesList = accessoriesList;
    }

    public List<MountListBean> getMountList() {
        return mountList;
    }

    public void setMountList(List<MountListBean> mountList) {
        this.mountList = mountList;
    }

    /**
     * Item of maboxList; its fields match the other two nested types one for one.
     */
    public static class MaboxListBean {
        private String imgUrl;
        private String subName;
        /**
         * subId and useTime are primitive ints, so an unset value reads 0; the class sets no unit
         * for useTime.
         */
        private int subId;
        private int useTime;
        /**
         * thumbnailUrl and imgUrl are separate strings; nothing here derives one from the other.
         */
        private String thumbnailUrl;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public int getSubId() {
            return subId;
        }

        public void setSubId(int subId) {
            this.subId = subId;
        }

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }

    /**
     * Item of accessoriesList, with the same five fields as MaboxListBean.
     */
    public static class AccessoriesListBean {
        private String imgUrl;
        private String subName;
        /**
         * Unset subId and useTime read 0, which cannot be told apart from a real 0 here.
         */
        private int subId;
        private int useTime;
        private String thumbnailUrl;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public int getSubId() {
            return subId;
        }

        public void setSubId(int subId) {
            this.subId = subId;
        }

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }

    /**
     * Item of mountList, with the same five fields as the other two nested types.
     */
    public static class MountListBean {
        private String imgUrl;
        private String subName;
        private int subId;
        private int useTime;
        private String thumbnailUrl;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public int getSubId() {
            return subId;
        }

        public void setSubId(int subId) {
            this.subId = subId;
        }

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
