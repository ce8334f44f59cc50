/*
 * Subscriber for an order request that drives a PayPresenter's view: start shows progress, success
 * hands the AliOrderInfo entity to showAliOrder, and completed hides progress. Each step first
 * checks for a detached view, so a late response is dropped silently.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AliOrderInfo;

public final class AliPayCallback extends BaseEntityResponseSubscriber {
    final PayPresenter presenter;

    public AliPayCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(Object entity) {
        // The cast runs before the view check, so an entity of another type throws even when no
        // view is attached.
        AliOrderInfo orderInfo = (AliOrderInfo) entity;
        if (null == presenter.getView()) return;
        presenter.getView().showAliOrder(orderInfo);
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
