/*
 * Subscriber for a sign request under the home presenter: progress shows on start and hides on
 * completion, and success passes a non-null sign to the view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Sign;

public final class SignCallback extends BaseEntityResponseSubscriber<Sign> {
    final HomePresenter presenter;

    public SignCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(Sign sign) {
        if (presenter.getView() == null) {
            return;
        }
        // A null result is dropped, so the view is only called with a real sign; progress still
        // hides on completion.
        if (null == sign) {
            return;
        }
        presenter.getView().showSign(sign);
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
