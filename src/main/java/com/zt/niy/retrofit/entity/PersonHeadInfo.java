/*
 * Holds two strings, a default head image value and a cover image URL, each set and read through
 * its own accessor with no checks; both stay null until set.
 */
package com.zt.niy.retrofit.entity;

public class PersonHeadInfo {
    private String headImageDefaultPic;
    private String coverImageUrl;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }
}
