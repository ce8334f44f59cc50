/*
 * Request callback for a WithdrawPresenter2 view. It shows progress on start, calls onStart6 on
 * success and hides progress on completion, skipping each step when no view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public class SendCodeCallback extends BaseResponseSubscriber {

    final WithdrawPresenter2 presenter;

    public SendCodeCallback(WithdrawPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        // The base start runs first, whether or not a view is attached.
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
        presenter.getView().onStart6();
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
