/*
 * Passes the RoomManageBean from a RoomManagePresenter request to showRoomSettings when a view is
 * attached. It shows no progress dialog, since start and completed are not overridden.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.RoomManageBean;

public final class LoadRoomSettingsObserver extends BaseEntityResponseSubscriber {
    final RoomManagePresenter presenter;

    public LoadRoomSettingsObserver(RoomManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object entity) {
        RoomManageBean bean = (RoomManageBean) entity;
        if (presenter.getView() != null) {
            presenter.getView().showRoomSettings(bean);
        }
    }
}
