/*
 * When PageListPresenter's request succeeds, this hides its view's loading indicator and ignores
 * the response entity.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

public final class AttentionCallback extends BaseEntityResponseSubscriber {
    final PageListPresenter presenter;

    public AttentionCallback(PageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(Object entity) {
        // With no view attached, there is nothing to hide.
        if (null == presenter.getView()) return;
        presenter.getView().hideLoading();
    }
}
