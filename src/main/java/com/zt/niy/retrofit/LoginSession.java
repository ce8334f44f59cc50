/*
 * Keeps the ApiService per instance but copies the login result, its nickname and its id into
 * static fields, so each new session overwrites them for every instance.
 */
package com.zt.niy.retrofit;

import com.zt.niy.retrofit.entity.LoginResults;

public final class LoginSession {
    private static String emptyValue = "";
    private static LoginResults loginResults;
    private static String nickName;
    private static String userId;

    private ApiService api;

    public LoginSession(ApiService api, LoginResults loginResults) {
        this.api = api;
        LoginSession.loginResults = loginResults;
        nickName = loginResults.getNickName();
        userId = loginResults.getId();
    }
}
