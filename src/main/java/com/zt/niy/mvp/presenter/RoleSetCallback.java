/*
 * After a successful role-setting request, shows the server message as a toast and reloads the
 * current room's detail. If the user sits on a mic, it also resets that user's mic-queue role to
 * normal.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.room.QueueChangeReason;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.UserRole;

public final class RoleSetCallback extends BaseResponseSubscriber {
    private final RoomDetailPresenter presenter;
    private final RoomManager roomManager;
    private final String userId;

    public RoleSetCallback(RoomDetailPresenter roomDetailPresenterImpl, RoomManager roomManager, String userId) {

        this.presenter = roomDetailPresenterImpl;
        this.roomManager = roomManager;
        this.userId = userId;
    }

    @Override
    public void success(String s) {
        ToastUtils.showShort(s);
        presenter.getRoomDetail(roomManager.getRoomId());
        // A position of -1 means the user holds no mic, so there is no queue entry to update.
        int position = roomManager.getUserMicPosition(userId);
        if (position != -1) {
            roomManager.updateQueueRole(position, UserRole.NORMAL, QueueChangeReason.REASON_SETTING_NORMAL);
        }
    }
}
