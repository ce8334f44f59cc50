package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class LoadingCallback extends BaseResponseSubscriber<String> {
    private final QqLoginPresenterImpl presenter;

    public LoadingCallback(QqLoginPresenterImpl qqLoginPresenterImpl) {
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
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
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
