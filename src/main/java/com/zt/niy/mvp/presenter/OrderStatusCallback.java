/*
 * Subscriber that reports a PayResult to a PayPresenter's view on success; it overrides neither
 * start nor completed, so no progress indicator is toggled.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.PayResult;

public final class OrderStatusCallback
        extends BaseEntityResponseSubscriber {
    final PayPresenter presenter;

    public OrderStatusCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(Object entity) {
        final PayResult payResult = (PayResult) entity;
        // The toast is shown before the view check, so it appears even when no view is attached.
        ToastUtils.showLong("订单支付成功");
        if (null == presenter.getView()) return;
        presenter.getView().showPayResult(payResult);
    }
}
