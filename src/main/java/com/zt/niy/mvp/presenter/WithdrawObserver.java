package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.WithdrawDetail;

public final class WithdrawObserver extends BaseEntityResponseSubscriber {
    final WithdrawPresenter presenter;

    public WithdrawObserver(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object entity) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().loadData();
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showLoading();
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
    }

    @Override
    public void errorCode(String code, String des, Object obj) {
        super.errorCode(code, des, (WithdrawDetail) obj);
        if (presenter.getView() != null) {
            presenter.getView().showMessage(code);
        }
    }
}
