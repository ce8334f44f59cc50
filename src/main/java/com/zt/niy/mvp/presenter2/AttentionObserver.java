/*
 * Shows one network request's lifecycle on the view of a StrangerRecentPresenter. A loading
 * indicator is shown when the request starts and hidden when it completes. On success a short
 * toast is shown and the view is asked to retry.
 */
package com.zt.niy.mvp.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

public final class AttentionObserver extends BaseEntityResponseSubscriber {
    final StrangerRecentPresenter presenter;

    public AttentionObserver(StrangerRecentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
    public void start() {
        super.start();
        // The view may already be detached when a callback fires, so each view call in this class
        // is guarded by a null check and skipped if there is no view.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showLoading();
    }

    @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
    public void completed() {
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
    }

    @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
    public void success(Object responseEntity) {
        ToastUtils.showShort("");
        if (presenter.getView() != null) {
            presenter.getView().onRetry();
        }
    }
}
