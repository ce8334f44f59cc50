/*
 * Response callback for a status request: it shows the presenter's progress indicator on start and
 * hides it on completion. On success it ignores the returned string and shows the view's loading
 * state. Each hook leaves the view alone when the presenter has no view attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class GetCodeCallback extends BaseResponseSubscriber {
    final StatusPresenter presenter;

    public GetCodeCallback(StatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void start() {
        super.start();
        if (this.presenter.getView() == null) {
            return;
        }
        this.presenter.getView().showProgress();
    }

    @Override
    public final void completed() {
        super.completed();
        if (this.presenter.getView() == null) {
            return;
        }
        this.presenter.getView().hideProgress();
    }

    @Override
    public final void success(String info) {
        if (this.presenter.getView() == null) {
            return;
        }
        this.presenter.getView().showLoading();
    }

}
