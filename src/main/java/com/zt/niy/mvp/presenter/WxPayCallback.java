/*
 * Subscriber for a WXPayOrder request from a PayPresenter: it shows progress on start, passes the
 * order to showWxOrder on success and hides progress on completion.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.WXPayOrder;

public final class WxPayCallback extends BaseEntityResponseSubscriber {
    final PayPresenter presenter;

    public WxPayCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(Object entity) {
        // The view check precedes the cast, so with no view attached the entity is never cast.
        if (presenter.getView() == null) {
            return;
        }
        WXPayOrder order = (WXPayOrder) entity;
        presenter.getView().showWxOrder(order);
    }

    @Override
    public final void start() {
        super.start();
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
