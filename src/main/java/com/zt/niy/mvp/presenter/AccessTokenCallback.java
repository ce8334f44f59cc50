/*
 * Subscriber for an access-token request under the QQ login presenter: progress shows on start and
 * hides on an error code or failure, each after the base handling, and success hands the stored
 * account with the token to the view. Every step first checks that a view is still attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

public final class AccessTokenCallback extends BaseEntityResponseSubscriber<AccessTokenInfo> {
    /**
     * Account passed back to the view with the token; fixed at construction.
     */
    final String account;
    final QQLoginPresenter presenter;

    public AccessTokenCallback(QQLoginPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public final void errorCode(String code, String msg, AccessTokenInfo accessTokenInfo) {
        super.errorCode(code, msg, accessTokenInfo);
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }

    @Override
    public final void success(AccessTokenInfo accessTokenInfo) {
        // Delivers the token if a view is attached when it arrives.
        if (presenter.getView() != null) {
            presenter.getView().onTokenLoaded(account, accessTokenInfo);
        }
    }

    @Override
    public final void start() {
        super.start();
        if (presenter.getView() != null) {
            presenter.getView().showProgress();
        }
    }

    @Override
    public final void failed() {
        super.failed();
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }
}
