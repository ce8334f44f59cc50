/*
 * Subscriber for IntegralRecordPresenter2 whose only outputs are view calls. The string passed to
 * success is never read, and failures get no handling here beyond what BaseResponseSubscriber
 * does.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

/**
 * Brackets the request with the progress dialog and calls onCodeSent on success; each step skips a detached
 * view.
 */
public class FirstPhoneCodeSendCallback extends BaseResponseSubscriber {

    final IntegralRecordPresenter2 presenter;

    public FirstPhoneCodeSendCallback(IntegralRecordPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        // super.start() runs before the view check, so the base class's start logic runs even with
        // no view attached.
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
