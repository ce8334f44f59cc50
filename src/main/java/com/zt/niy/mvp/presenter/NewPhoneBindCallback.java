package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Integral;

/**
 * Fetches an Integral; success calls the view's onBindSuccess without using the result.
 */
public class NewPhoneBindCallback extends BaseEntityResponseSubscriber<Integral> {

    final IntegralPresenter3 presenter;

    public NewPhoneBindCallback(IntegralPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Integral integral) {
        if (presenter.getView() != null) {
            presenter.getView().onBindSuccess();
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
