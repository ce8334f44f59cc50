/*
 * Subscriber for a withdrawal request under WithdrawPresenter, with progress shown for the length
 * of the request. Success asks the view to run loadData again, and an error code is passed to
 * showMessage. Each view call is skipped when no view is attached.
 */
package com.zt.niy.mvp.presenter.activity;

import com.zt.niy.mvp.presenter.WithdrawPresenter;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.WithdrawDetail;

public final class WithdrawSubscriber extends BaseEntityResponseSubscriber {
    final WithdrawPresenter presenter;

    public WithdrawSubscriber(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object entity) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().loadData();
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
    public void completed() {
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }

    @Override
    public void errorCode(String code, String des, Object obj) {
        // obj is cast to WithdrawDetail before the base call, so any other non-null type throws
        // ClassCastException. The view then receives the code, not the description in des.
        super.errorCode(code, des, (WithdrawDetail) obj);
        if (presenter.getView() != null) {
            presenter.getView().showMessage(code);
        }
    }
}
