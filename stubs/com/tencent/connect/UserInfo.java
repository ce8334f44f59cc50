// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect), which is not served: asks QQ's
// graph API (user/get_user_info) for the signed-in user's profile (nickname, gender, figureurl_qq...).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.GraphRequest;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        GraphRequest.get("user/get_user_info", new String[]{
                "access_token", token.getAccessToken(),
                "oauth_consumer_key", token.getAppId(),
                "openid", token.getOpenId()}, listener);
    }
}
