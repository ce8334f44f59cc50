/*
 * Shows a share sheet for a ShareBean with in-app, QQ friend, QQ zone, WeChat friend and WeChat
 * moments targets, and sends the bean's title, image URL and target URL to the chosen one.
 * onCreate picks the layout, and so whether the in-app target appears, from the constructor that
 * was used, and onClick dispatches on the view id. QQ shares go through the Tencent instance from
 * App with listeners that hold this dialog. WeChat shares send a webpage message with a scaled
 * launcher thumbnail through App.wxApi, and the in-app share opens ShareContactActivity with the
 * bean as JSON.
 */
package com.zt.niy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.view.activity.ShareContactActivity;

import java.util.ArrayList;

public final class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Defaults to true; only the three-argument constructor turns it off, which makes onCreate use
     * dialog_share_no_ny.
     */
    private boolean showNyShare = true;
    private Activity activity;
    private ShareBean shareBean;
    private ImageView nyShareButton;
    private ImageView qqFriendButton;
    private ImageView qqZoneButton;
    private ImageView wxFriendButton;
    private ImageView wxZoneButton;
    private Tencent tencent;

    public ShareDialog(Activity activity, ShareBean shareBean) {
        super(activity);
        this.activity = activity;
        this.shareBean = shareBean;

    }

    //不显示内部分享
    public ShareDialog(Activity activity, ShareBean shareBean, byte hideNyShare) {
        super(activity);
        this.activity = activity;
        this.shareBean = shareBean;
        this.showNyShare = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!showNyShare){
            setContentView(R.layout.dialog_share_no_ny);
        } else {
            setContentView(R.layout.dialog_share);
        }

        setCanceledOnTouchOutside(true);
        // Every button, the in-app one included, gets a listener, so both layouts must define all
        // five ids, since findViewById returns null for an id the layout lacks.
        nyShareButton = findViewById(R.id.dialog_share_ny);//牛牛好友
        qqFriendButton = findViewById(R.id.dialog_share_qq_friend);
        qqZoneButton = findViewById(R.id.dialog_share_qq_dynamic);
        wxFriendButton = findViewById(R.id.dialog_share_wx_friend);
        wxZoneButton = findViewById(R.id.dialog_share_wx_dynamic);
        nyShareButton.setOnClickListener(this);
        qqFriendButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        wxFriendButton.setOnClickListener(this);
        wxZoneButton.setOnClickListener(this);
        // Used only by the QQ branches of onClick, so those branches rely on onCreate having run
        // first.
        tencent = App.getTencent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) { 
            case R.id.dialog_share_ny:
                // In this branch and both QQ branches, dismiss runs before the next screen or
                // share UI opens.
                if (activity != null) {
                    dismiss();
                }
                Intent intent = new Intent(activity, ShareContactActivity.class);
                // The bean travels as a fastjson string under the shareBean extra rather than as a
                // Parcelable.
                intent.putExtra("shareBean", com.alibaba.fastjson.JSON.toJSONString(shareBean));
                activity.startActivity(intent);
                break; 
            case R.id.dialog_share_qq_friend:
                if (activity != null) {
                    dismiss();
                }

                String friendSessionInfo = "recommend_icon--" + tencent.isSessionValid() + "-----" + (tencent.getOpenId() != null);
                Bundle params_friend = new Bundle();
                // These keys are read by the Tencent SDK share call. An empty or null title is
                // replaced by the fixed fallback text, so a bean with title "" is shared as 分享标题.
                params_friend.putInt("req_type", 1);
                params_friend.putString("title", TextUtils.isEmpty(shareBean.getTitle()) ? "分享标题" : shareBean.getTitle());
                params_friend.putString("summary", activity.getString(R.string.dialog_share_summary));
                params_friend.putString("imageUrl", shareBean.getImgUrl());
                params_friend.putString("targetUrl", shareBean.getTargetUrl());
                params_friend.putString("appName", activity.getString(R.string.app_name));
                tencent.shareToQQ(activity, params_friend, new ShareQQListener(this));
                break;
            case R.id.dialog_share_qq_dynamic:
                if (activity != null) {
                    dismiss();
                }

                String zoneSessionInfo = "recommend_icon--" + tencent.isSessionValid() + "-----" + (tencent.getOpenId() != null);
                Bundle params_zone = new Bundle();
                params_zone.putInt("req_type", 1);
                // Unlike the friend branch, the zone share passes the title without a fallback and
                // wraps the single image URL in a list, because shareToQzone reads imageUrl as an
                // ArrayList.
                params_zone.putString("title", shareBean.getTitle());
                params_zone.putString("summary", activity.getString(R.string.dialog_share_summary));
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(shareBean.getImgUrl());
                params_zone.putStringArrayList("imageUrl", imageUrls);
                params_zone.putString("targetUrl", shareBean.getTargetUrl());
                params_zone.putString("appName", activity.getString(R.string.app_name));
                tencent.shareToQzone(activity, params_zone, new ShareQzoneListener(this));
                break;
            case R.id.dialog_share_wx_dynamic:
                String url = shareBean.getTargetUrl();
                String title = shareBean.getTitle();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = activity.getString(R.string.dialog_share_summary);
                // The thumbnail is the launcher drawable scaled to 80 by 80 pixels, and the
                // full-size bitmap is recycled once the scaled copy exists.
                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 80, 80, true);
                thumb.recycle();
                msg.setThumbImage(thumbBmp);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // transaction labels the request, and WXSceneTimeline posts to moments, whereas
                // the friend branch uses WXSceneSession to send to a chat.
                req.transaction = "webpage";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                App.wxApi.sendReq(req);
                // Unlike the QQ branches, both WeChat branches dismiss only after the request has
                // been sent.
                dismiss();
                break; 
            case R.id.dialog_share_wx_friend:
                String url0 = shareBean.getTargetUrl();
                String title0 = shareBean.getTitle();
                WXImageObject imgObj = new WXImageObject();
                imgObj.imagePath = url0;
                WXWebpageObject webpage0 = new WXWebpageObject();
                webpage0.webpageUrl = url0;
                // Sets mediaObject after construction, which gives the same kind of webpage
                // message as the moments branch.
                WXMediaMessage msg0 = new WXMediaMessage();
                msg0.mediaObject = webpage0;
                msg0.title = title0;
                msg0.description = activity.getString(R.string.dialog_share_summary);
                Bitmap thumb0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.launcher);
                Bitmap thumbBmp0 = Bitmap.createScaledBitmap(thumb0, 80, 80, true);
                msg0.setThumbImage(thumbBmp0);
                SendMessageToWX.Req req0 = new SendMessageToWX.Req();
                req0.transaction = "webpage";
                req0.message = msg0;
                req0.scene = SendMessageToWX.Req.WXSceneSession;
                App.wxApi.sendReq(req0);
                dismiss();
                break;
            default: 
                break; 
        }
    }
}
