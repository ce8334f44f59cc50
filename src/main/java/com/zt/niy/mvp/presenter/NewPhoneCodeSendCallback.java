package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

/**
 * Brackets the request with the progress dialog and calls onStart2 on success; each step skips a detached
 * view.
 */
public class NewPhoneCodeSendCallback extends BaseResponseSubscriber {

    final IntegralPresenter3 presenter;

    public NewPhoneCodeSendCallback(IntegralPresenter3 presenter) {
        this.presenter = presenter;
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
        presenter.getView().onStart2();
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
