/*
 * Mutable holder for up to three agreement names with their URLs, a text color, and a version
 * string that defaults to "2".
 */
package com.chuanglan.shanyan_sdk.privacy;

public final class PrivacyConfig {
    public String version = "2";
    public String mainName;
    public String mainUrl;
    public String secondName;
    public String secondUrl;
    public String thirdName;
    public String thirdUrl;
    public String textColor;
}
