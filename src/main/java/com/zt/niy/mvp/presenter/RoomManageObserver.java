package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.RoomManageBean;

public final class RoomManageObserver extends BaseEntityResponseSubscriber {
    final RoomManagePresenter presenter;

    public RoomManageObserver(RoomManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object entity) {
        RoomManageBean bean = (RoomManageBean) entity;
        if (presenter.getView() != null) {
            presenter.getView().showRoomManage(bean);
        }
    }
}
