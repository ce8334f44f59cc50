/*
 * Holds the QQ authorization answer: openid, access token and expiry. All three are read-only
 * strings, including expires_in.
 */
package com.zt.niy.retrofit.entity;

public class AuthQQResponse {
    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
