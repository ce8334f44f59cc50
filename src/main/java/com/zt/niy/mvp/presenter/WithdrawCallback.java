package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

/**
 * Success calls the view's onStop4, while start and completed bracket the request with the loading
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
        presenter.getView().onStop4();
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
        presenter.getView().showProgress();
    }

    @Override
    public void completed() {
        // This hideProgress pairs with the showProgress in start, and runs only with a view
        // attached.
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }

}
