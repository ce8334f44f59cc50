/*
 * Shows the presenter's progress indicator when a request starts and hides it when the request
 * completes. On a successful response it ignores the body and passes the code and message it was
 * built with to the view's showError. Each hook does nothing to the view while the presenter has
 * no view attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

public class DressErrorCallback extends BaseEntityResponseSubscriber {
    final DressPresenter presenter;
    final int code;
    final String message;

    /**
     * Code and message are fixed here and reported unchanged on success.
     */
    public DressErrorCallback(DressPresenter presenter, int code, String message) {
        this.presenter = presenter;
        this.code = code;
        this.message = message;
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
    public final void success(Object body) {
        if (this.presenter.getView() == null) {
            return;
        }
        this.presenter.getView().showError(this.code, this.message);
    }
}
