/*
 * A read-only bundle of eight strings with no setters or constructor, so each stays null unless
 * filled by reflection, such as by a JSON parser. Every value, timestamp included, is text and is
 * returned as stored.
 */
package com.zt.niy.retrofit.entity;

public class OneKeyLoginBean {
    private String accessToken;
    private String appId;
    private String device;
    private String randoms;
    private String sign;
    private String telecom;
    private String timestamp;
    private String version;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getDevice() {
        return device;
    }

    public String getRandoms() {
        return randoms;
    }

    public String getSign() {
        return sign;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }
}
