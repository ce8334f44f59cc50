/*
 * Subscriber for a QQ login token request. Progress shows on start and hides on completion.
 * Success passes the stored account and the token to the view. Error code -1002 instead hands the
 * view the account with the QQ user info.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.QQUserInfo;

public final class QQLoginCallback extends BaseEntityResponseSubscriber<AccessTokenInfo> {
    final String account;
    final QQLoginPresenter presenter;
    final QQUserInfo userInfo;

    public QQLoginCallback(QQLoginPresenter presenter, String account, QQUserInfo userInfo) {
        this.presenter = presenter;
        this.account = account;
        this.userInfo = userInfo;
    }

    @Override
    public final void success(AccessTokenInfo accessTokenInfo) {
        if (presenter.getView() != null) {
            presenter.getView().onTokenLoaded(account, accessTokenInfo);
        }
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
        // Completion skips the base completed handling and only hides progress.
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }

    @Override
    public final void errorCode(String code, String msg, AccessTokenInfo data) {
        // Other error codes do nothing here, and the base error handling is not invoked.
        if (code.equals("-1002") && presenter.getView() != null) {
            presenter.getView().onQqUserLoaded(account, userInfo);
        }
    }
}
