/*
 * Handles the failure dialog's cancel button. After the same finishing, destroyed and null checks
 * as the dismiss listener, it closes the dialog. Only while the IM client reports LOGINED does it
 * also open a peer-to-peer chat with the service account, using the debug account id in debug
 * builds. When not logged in, it just closes the dialog.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

final class ServiceClickListener implements View.OnClickListener {

    ServiceClickListener(RoomWithdrawActivity activity) {
        this.owner = activity;
    }

    private final RoomWithdrawActivity owner;

    @Override
    public void onClick(View v) {
        if (owner.isFinishing()) {
            return;
        }
        if (owner.isDestroyed()) {
            return;
        }
        if (owner.failDialog == null) {
            return;
        }
        owner.failDialog.dismiss();
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            if (AppUtils.isAppDebug()) {
                NimUIKit.startP2PSession(owner.context, Constant.NY_SERVICE_ID_DEBUG);
            } else {
                NimUIKit.startP2PSession(owner.context, Constant.NY_SERVICE_ID);
            }
        }
    }
}
