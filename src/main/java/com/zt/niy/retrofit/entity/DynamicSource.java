package com.zt.niy.retrofit.entity;

/**
 * A picture of a moment.
 */
public class DynamicSource {
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }
}
