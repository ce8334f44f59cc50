package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class ToastOnSuccessObserver extends BaseResponseSubscriber {
    final RoomManagePresenter presenter;
    final String message;

    public ToastOnSuccessObserver(RoomManagePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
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
        presenter.getView().showToast(message);
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
        }
    }
}
