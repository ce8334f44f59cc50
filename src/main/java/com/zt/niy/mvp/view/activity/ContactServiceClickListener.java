/*
 * Closes the certification-failure dialog of RealNameActivity and, only while the NIM client
 * reports LOGINED, opens a one-to-one chat session with a service account.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

final class ContactServiceClickListener implements View.OnClickListener {
    final RealNameActivity activity;

    ContactServiceClickListener(RealNameActivity realnameActivity) {
        activity = realnameActivity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing once the activity is finishing or destroyed, or before refreshIntegral has
        // created the dialog.
        if (activity.isFinishing() || activity.isDestroyed() || activity.certificationFailDialog == null) return;
        activity.certificationFailDialog.dismiss();
        // 已登录时打开客服会话
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            // Debug builds chat with NY_SERVICE_ID_DEBUG and release builds with NY_SERVICE_ID.
            if (AppUtils.isAppDebug()) {
                NimUIKit.startP2PSession(activity.context, Constant.NY_SERVICE_ID_DEBUG);
            } else {
                NimUIKit.startP2PSession(activity.context, Constant.NY_SERVICE_ID);
            }
        }
    }

}
