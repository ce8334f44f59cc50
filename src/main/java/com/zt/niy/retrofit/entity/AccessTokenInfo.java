package com.zt.niy.retrofit.entity;

import java.util.Map;

/**
 * What login, register and refreshToken answer: the tokens and the signed-in user.
 */
public class AccessTokenInfo {
    private String accessToken;
    private String refreshToken;
    private String bindRoomId;
    private UserAndRoomInfo userAndRoomInfo;
    private Map<String, Object> userExtension;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getBindRoomId() {
        return bindRoomId;
    }

    public UserAndRoomInfo getUserAndRoomInfo() {
        return userAndRoomInfo;
    }

    public void setUserAndRoomInfo(UserAndRoomInfo userAndRoomInfo) {
        this.userAndRoomInfo = userAndRoomInfo;
    }

    public Map<String, Object> getUserExtension() {
        return userExtension;
    }

    /**
     * The user part of the answer; the same record as getUserAndRoomInfo.
     */
    public UserAndRoomInfo getUserInfo() {
        return userAndRoomInfo;
    }
}
