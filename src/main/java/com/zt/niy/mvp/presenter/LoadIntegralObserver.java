/*
 * Hands the Integral loaded for a SettingPresenter to the view's showIntegral, with the progress
 * dialog shown at start and hidden at completed. The cast happens before the view check, so it
 * runs even when the view is gone; each view call is skipped while none is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Integral;

public final class LoadIntegralObserver extends BaseEntityResponseSubscriber {
    final SettingPresenter presenter;

    public LoadIntegralObserver(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(Object entity) {
        Integral integral = (Integral) entity;
        if (null == presenter.getView()) return;
        presenter.getView().showIntegral(integral);
    }

    @Override
    public final void start() {
        super.start();
        if (null == presenter.getView()) return;
        presenter.getView().showProgress();
    }

    @Override
    public final void completed() {
        super.completed();
        if (null == presenter.getView()) return;
        presenter.getView().hideProgress();
    }
}
