/*
 * Handles a role-removal request from RoomDetailPresenter whose reply carries a RoomPersonalInfo:
 * progress shows at start, the view gets the returned info on success, and progress is hidden on
 * completion.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.RoomPersonalInfo;

public final class RoleDeleteCallback extends BaseEntityResponseSubscriber<RoomPersonalInfo> {
    private final RoomDetailPresenter presenter;

    public RoleDeleteCallback(RoomDetailPresenter roomDetailPresenterImpl) {

        this.presenter = roomDetailPresenterImpl;
    }

    @Override
    public void success(RoomPersonalInfo roomPersonalInfo) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showRoomPersonalInfo(roomPersonalInfo);
    }

    @Override
    public void start() {
        super.start();
        presenter.getView().showProgress();
    }

    @Override
    public void completed() {
        super.completed();
        // A view detached during the request gets no hideProgress call.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
