/*
 * Links one request's lifecycle to the FollowPresenter's view. Each hook reads the view again, so
 * a view detached mid-request is skipped rather than called.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

/**
 * Success calls onCodeVerified, while start and completed show and hide the progress dialog.
 */
public class ChangePhoneCodeVerifyCallback extends BaseResponseSubscriber {

    /**
     * The presenter whose view each hook reads; the callback holds a strong reference to the
     * presenter for as long as the callback lives.
     */
    final FollowPresenter presenter;

    public ChangePhoneCodeVerifyCallback(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(String s) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().onCodeVerified();
    }

    @Override
    public void errorCode(String msg, String code) {
        // The base class's error handling always runs, even when no view is attached.
        super.errorCode(msg, code);
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView();
    }

    @Override
    public void start() {
        // super.start runs before the view check, so the base behaviour is not skipped for a
        // detached view; completed below follows the same order.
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
