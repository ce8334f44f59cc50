/*
 * Ties a send-code request to the LivePresenter's view. Each callback returns early when the
 * presenter has no view, so a closed screen ignores late responses.
 */
package com.zt.niy.mvp.presenter.activity;

import com.zt.niy.mvp.presenter.LivePresenter;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

/**
 * Send-code callback of the change-password screen. It brackets the request with the progress dialog;
 * success calls the view's onGetCodeSuccess.
 */
public class SendCodeCallback extends BaseResponseSubscriber {

    final LivePresenter presenter;

    public SendCodeCallback(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        // super.start() runs before the view check, so the base start handling happens even with
        // no view.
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
        presenter.getView().onGetCodeSuccess();
    }

    @Override
    public void completed() {
        // Base completion likewise runs whether or not a view is attached.
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }

}
