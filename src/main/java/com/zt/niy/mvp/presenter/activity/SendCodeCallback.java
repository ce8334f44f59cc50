package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

/**
 * Brackets a send-code request with the loading indicator; success calls the view's onGetCodeSuccess.
 */
public class LiveSendCodeCallback extends BaseResponseSubscriber {

    final LivePresenter presenter;

    public LiveSendCodeCallback(LivePresenter presenter) {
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
        presenter.getView().onGetCodeSuccess();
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
