/*
 * Wraps a FollowPresenter request and reports each stage to the presenter's view, but only while
 * getView() returns a view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

/**
 * Brackets the send-code request with the progress dialog; success calls onVerifyCodeSent and ignores
 * the response string.
 */
public class ChangePhoneCodeSendCallback extends BaseResponseSubscriber {

    /**
     * getView() is called again in every callback rather than cached, so a view that goes away
     * during the request is noticed.
     */
    final FollowPresenter presenter;

    public ChangePhoneCodeSendCallback(FollowPresenter presenter) {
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
        presenter.getView().onVerifyCodeSent();
    }

    @Override
    public void completed() {
        // super.completed() runs before the view check, so its work happens even when no view
        // remains.
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }

}
