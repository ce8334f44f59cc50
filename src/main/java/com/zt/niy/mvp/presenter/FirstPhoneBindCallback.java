package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Integral;

/**
 * Fetches an Integral; success calls the view's onPhoneBound without using the result.
 */
public class FirstPhoneBindCallback extends BaseEntityResponseSubscriber<Integral> {

    final IntegralRecordPresenter2 presenter;

    public FirstPhoneBindCallback(IntegralRecordPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Integral integral) {
        if (presenter.getView() != null) {
            presenter.getView().onPhoneBound();
        }
    }

    @Override
    public void errorCode(String msg, String code, Integral data) {
        super.errorCode(msg, code, data);
        if (presenter.getView() != null) {
            presenter.getView();
        }
    }

    /**
     * The progress dialog shows at start and hides in completed, each only while a view is attached.
     */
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
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }

}
