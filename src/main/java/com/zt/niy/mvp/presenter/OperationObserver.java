package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class OperationObserver extends BaseResponseSubscriber {
    final RoomManagePresenter presenter;

    public OperationObserver(RoomManagePresenter presenter) {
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
        presenter.getView().loadData();
    }

    @Override
    public void failed() {
        super.failed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().onOperationFailed();
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
        }
    }
}
