/*
 * Handles clicks on NetEase mixed-push notifications. When the clicked notification's extension
 * map has type "0", it sets App.sdkReady and stores the roomId parsed from the "params" JSON in
 * App.channelName, where other code reads them.
 */
package com.zt.niy.im.push;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.zt.niy.App;
import com.zt.niy.im.value.CallingOrder;

import java.util.Map;

public class CustomPushHandler implements MixPushMessageHandler {

    /**
     * 通知被点击
     *
     * @param context   应用的上下文
     * @param extension 透传的内容
     * @return 始终返回false
     */
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> extension) {
        // The returned JSON string is not kept.
        JSON.toJSONString(extension);
        // Reading the type through get means a missing "type" key skips the block rather than
        // failing.
        if (extension.get("type") != null && extension.get("type").equals("0")) {
            // Set before params is parsed, so sdkReady is already true if parsing or getRoomId
            // fails.
            App.sdkReady = true;
            CallingOrder userOrder = JSON.parseObject(extension.get("params"), CallingOrder.class);
            App.channelName = userOrder.getRoomId();
        }
        return false;
    }

    @Override
    public boolean cleanMixPushNotifications(int count) {
        return false;
    }

}
