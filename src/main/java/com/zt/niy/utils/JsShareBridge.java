package com.zt.niy.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

public final class JsShareBridge {

    public String inviteCode;

    private Context context;

    public JsShareBridge(Context context) {
        this.context = context;
    }

    /**
     * Page JavaScript calls this on a WebView background thread, not on the main thread.
     */
    @JavascriptInterface
    public final void showShareDialog(String pageUrl) {
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        // pageUrl must not already have a query string, since "?" is appended. An unset inviteCode
        // is appended as "null".
        String url = pageUrl + "?deviceId=" + PhoneUtils.getIMEI() + "&invitecode=" + inviteCode + "&type=Android";
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("年轻人最喜欢的社交平台");
        shareBean.setSummary("加入NY平台，开黑约玩、以歌会友");
        shareBean.setTargetUrl(url);
        shareBean.setImgUrl(accessTokenInfo.getUserAndRoomInfo().getHeadImageDefaultPic());
        // The context given to the constructor must be an Activity, or this cast throws. The dialog
        // is made on the main thread, since a dialog cannot be made on the bridge thread.
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareDialog((Activity) context, shareBean).show();
            }
        });
    }
}
