/*
 * Subscriber for checking a code under IntegralRecordPresenter. It shows progress on start, calls
 * the view's hideLoading on success and hides progress on completion. Each view call returns early
 * when no view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class VerificationCodeCheckCallback
        extends BaseResponseSubscriber {
    final IntegralRecordPresenter presenter;

    public VerificationCodeCheckCallback(IntegralRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void start() {
        super.start();
        if (null == presenter.getView()) return;
        presenter.getView().showProgress();
    }

    @Override
    public final void success(String data) {
        if (null == presenter.getView()) return;
        presenter.getView().hideLoading();
    }

    @Override
    public final void completed() {
        super.completed();
        if (null == presenter.getView()) return;
        presenter.getView().hideProgress();
    }
}
