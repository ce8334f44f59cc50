/*
 * Read-only holder of an access token and an openid; it has getters but no setters or constructor.
 */
package com.zt.niy.retrofit.entity;

public class WxAccessToken {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
