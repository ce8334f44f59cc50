package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class PhoneCodeCallback extends BaseResponseSubscriber<String> {
    private final QqLoginPresenterImpl presenter;

    public PhoneCodeCallback(QqLoginPresenterImpl qqLoginPresenterImpl) {
        this.presenter = qqLoginPresenterImpl;
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showProgress();
    }

    @Override
    public void success(String s) {
        presenter.getView().showLoading();
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
