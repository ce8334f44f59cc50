/*
 * Subscriber for a sign-in request under the home presenter: progress shows on start and hides on
 * completion, success hands the result to the view, and failure tells the view to show loading.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Sign;

public final class SignInCallback extends BaseEntityResponseSubscriber<Sign> {
    final HomePresenter presenter;

    public SignInCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(Sign sign) {
        if (presenter.getView() != null) {
            // Unlike SignCallback, the result is passed on without a null check, so a null sign
            // reaches the view.
            presenter.getView().showSignResult(sign);
        }
    }

    @Override
    public final void failed() {
        super.failed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showLoading();
    }

    @Override
    public final void start() {
        super.start();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showProgress();
    }

    @Override
    public final void completed() {
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
