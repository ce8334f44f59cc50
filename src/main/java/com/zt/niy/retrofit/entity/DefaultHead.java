/*
 * Wraps one image URL string, defaultHeadImageURL, which reads null until its setter stores a
 * value.
 */
package com.zt.niy.retrofit.entity;

public class DefaultHead {

    private String defaultHeadImageURL;

    public String getDefaultHeadImageURL() {
        return defaultHeadImageURL;
    }

    public void setDefaultHeadImageURL(String defaultHeadImageURL) {
        this.defaultHeadImageURL = defaultHeadImageURL;
    }
}
