/*
 * Request callback bound to a LivePresenter. Every hook reads the view again, so nothing is called
 * on the view once it is detached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

/**
 * On success calls the view's onChangePasswordSuccess; loading shows at start and hides on completion.
 */
public class ResetPasswordCallback extends BaseResponseSubscriber {

    final LivePresenter presenter;

    public ResetPasswordCallback(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(String s) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().onChangePasswordSuccess();
    }

    @Override
    public void start() {
        // super.start runs before the view check, so the base handling happens even when no view
        // is attached; completed keeps the same order.
        super.start();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showProgress();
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
