// Stand-in for the QQ open SDK's QQToken (com.tencent.connect.auth), which is not served: the app id
// and the session (openid, access token and its expiry) the QQ app handed back at sign-in.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTimeMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long expiresIn = 0;
        try {
            expiresIn = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException | NullPointerException e) {
            expiresIn = 0;
        }
        this.expireTimeMillis = System.currentTimeMillis() + expiresIn * 1000L;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTimeMillis;
    }
}
