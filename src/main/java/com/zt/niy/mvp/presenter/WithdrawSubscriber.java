/*
 * Subscriber for a WithdrawDetail request that reports to a WithdrawPresenter2 view. It calls
 * onRetry on success, passes the error message to showMessage on an error code, shows progress at
 * start and hides it on completion.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.WithdrawDetail;

public class WithdrawSubscriber extends BaseEntityResponseSubscriber<WithdrawDetail> {

    final WithdrawPresenter2 presenter;

    public WithdrawSubscriber(WithdrawPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(WithdrawDetail withdrawDetail) {
        if (presenter.getView() != null) {
            // The WithdrawDetail is not passed on; a successful response only triggers onRetry.
            presenter.getView().onRetry();
        }
    }

    @Override
    public void errorCode(String msg, String code, WithdrawDetail data) {
        // The base error handling runs first, and the message is shown only when a view is
        // attached.
        super.errorCode(msg, code, data);
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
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
        // hideProgress here pairs with the showProgress in start; both are skipped when no view is
        // attached.
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
