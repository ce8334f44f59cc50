/*
 * Carries a title, cover image, link fields, push text, an int msgType and an optional list of
 * ImgTextList entries. The nested ImgTextList repeats the outer link and image fields, so each
 * sub-entry can point to its own target. No method here interprets msgType or urlType, so callers
 * decide what each value means.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

/**
 * 服务号消息
 */

public class ServiceNumMsg {

    private String title;
    private String coverImg;
    private String jumpUrl;
    private String pushContext;
    /**
     * jumpUrl, innerTarget and urlType sit side by side, and no rule here picks which one applies.
     * urlType is a String rather than an enum, so any value is accepted.
     */
    private String innerTarget;
    private String urlType;
    private int msgType;
    /**
     * Null until set. The getter returns this same list instance, so callers must null-check it
     * and should not assume it is a private copy.
     */
    private List<ImgTextList> pushMessageSmallList;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPushContext() {
        return pushContext;
    }

    public void setPushContext(String pushContext) {
        this.pushContext = pushContext;
    }

    public String getInnerTarget() {
        return innerTarget;
    }

    public void setInnerTarget(String innerTarget) {
        this.innerTarget = innerTarget;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public List<ImgTextList> getPushMessageSmallList() {
        return pushMessageSmallList;
    }

    public void setPushMessageSmallList(List<ImgTextList> pushMessageSmallList) {
        this.pushMessageSmallList = pushMessageSmallList;
    }


    /**
     * Five String fields that mirror the outer message's title, cover and link fields, without
     * pushContext or msgType.
     */
    public static class ImgTextList {
        private String jumpUrl;
        private String coverImg;
        private String title;
        private String innerTarget;
        private String urlType;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInnerTarget() {
            return innerTarget;
        }

        public void setInnerTarget(String innerTarget) {
            this.innerTarget = innerTarget;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }
    }
}
