package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class RefreshRoomObserver extends BaseResponseSubscriber {
    final RoomManagePresenter presenter;

    public RefreshRoomObserver(RoomManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() != null) {
            presenter.getView().showLoading();
        }
    }

    @Override
    public void success(String data) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().refreshRoom();
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
        }
    }
}
