package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

/**
 * Success calls the view's onStop, while start and completed bracket the request with the loading
 * indicator.
 */
public class WithdrawCallback extends BaseResponseSubscriber {

    final WithdrawPresenter2 presenter;

    public WithdrawCallback(WithdrawPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(String s) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().onStop();
    }

    @Override
    public void errorCode(String msg, String code) {
        super.errorCode(msg, code);
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView();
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
        // This hideLoading pairs with the showLoading in start, and runs only with a view
        // attached.
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
    }

}
