/*
 * Loads an Integral for IntegralRecordPresenter's view. Progress is shown at start, the value is
 * shown on success, refreshIntegral is called on failure, and progress is hidden at completion.
 * Each step is skipped when there is no view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Integral;

public final class CertificationObserver
        extends BaseEntityResponseSubscriber {
    final IntegralRecordPresenter presenter;

    public CertificationObserver(IntegralRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(Object entity) {
        Integral integral = (Integral) entity;
        if (null == presenter.getView()) return;
        // Progress is hidden before the integral is shown, and completed hides it again under the
        // same guard.
        presenter.getView().hideProgress();
        presenter.getView().showIntegral(integral);
    }

    @Override
    public final void start() {
        super.start();
        if (null == presenter.getView()) return;
        presenter.getView().showProgress();
    }

    @Override
    public final void failed() {
        super.failed();
        if (null == presenter.getView()) return;
        // A failure triggers refreshIntegral after super.failed() has run.
        presenter.getView().refreshIntegral();
    }

    @Override
    public final void completed() {
        super.completed();
        if (null == presenter.getView()) return;
        presenter.getView().hideProgress();
    }
}
