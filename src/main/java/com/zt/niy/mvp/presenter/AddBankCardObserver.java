/*
 * Drives IntegralPresenter's view through one request. Progress is shown at start, the Integral
 * result is shown on success, and progress is hidden at completion. Each step is skipped when
 * getView() returns null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Integral;

public final class AddBankCardObserver extends BaseEntityResponseSubscriber {

    final IntegralPresenter presenter;

    public AddBankCardObserver(IntegralPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object value) {
        // The cast runs before the view check, so an entity that is not an Integral throws even
        // when no view is attached.
        Integral integral = (Integral) value;
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showIntegral(integral);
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
}
