/*
 * Subscriber for the invite code request: it shows progress on start, passes the result to the
 * view on success and hides progress on completion, skipping each view call when no view is
 * attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.InviteCode;

final class InviteCodeCallback extends BaseEntityResponseSubscriber<InviteCode> {
    final InviteCodePresenter presenter;

    InviteCodeCallback(InviteCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(InviteCode inviteCode) {
        // The view may have been detached before the result arrives.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showInviteCode(inviteCode);
    }

    @Override
    public final void start() {
        super.start();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showProgress();
    }

    @Override
    public final void completed() {
        // Progress is hidden here, after the base handling, rather than in a failure hook.
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
