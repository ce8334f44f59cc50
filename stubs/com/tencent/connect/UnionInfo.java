// Stand-in for the QQ open SDK's UnionInfo (com.tencent.connect), which is not served: asks QQ's
// graph API (oauth2.0/me with unionid=1) for the signed-in user's unionid.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.GraphRequest;
import com.tencent.tauth.IUiListener;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        GraphRequest.get("oauth2.0/me", new String[]{
                "access_token", token.getAccessToken(),
                "unionid", "1",
                "fmt", "json"}, listener);
    }
}
