/*
 * Holds one ad entry: five strings and an int, each reached through a plain getter and setter with
 * no checks or conversion.
 */
package com.zt.niy.retrofit.entity;

public class AdBean {
    /**
     * urlType, innerTarget and linkTarget are set independently; nothing here ties which target is
     * filled to the urlType value.
     */
    private String urlType;
    private String innerTarget;
    private String linkTarget;
    private String platform;
    private String pictureUrl;
    /**
     * sustainTime is a primitive int, so an unset value reads 0 rather than null; the class sets
     * no unit for it.
     */
    private int sustainTime;

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public void setInnerTarget(String innerTarget) {
        this.innerTarget = innerTarget;
    }

    public void setSustainTime(int sustainTime) {
        this.sustainTime = sustainTime;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getInnerTarget() {
        return innerTarget;
    }


    public int getSustainTime() {
        return sustainTime;
    }


    public String getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
