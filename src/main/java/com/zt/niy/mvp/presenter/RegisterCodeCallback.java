/*
 * Has the same shape as the other QqLoginPresenter callbacks but signals onCodeSent on success.
 * start shows and completed hides the progress dialog, and the returned string is never read.
 * super.start and super.completed run even when no view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class RegisterCodeCallback extends BaseResponseSubscriber {
    private final QqLoginPresenter presenter;

    public RegisterCodeCallback(QqLoginPresenter qqLoginPresenter) {
        this.presenter = qqLoginPresenter;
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
        presenter.getView().onCodeSent();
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
