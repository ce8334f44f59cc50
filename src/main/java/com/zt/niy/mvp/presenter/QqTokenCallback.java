/*
 * Subscriber for a QQ token request under the phone login presenter. Success passes the stored
 * account and token to the view. Error code -1002 instead hands the view the account with the QQ
 * user info.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.QQUserInfo;

public final class QqTokenCallback extends BaseEntityResponseSubscriber<AccessTokenInfo> {
    final String account;
    final PhoneLoginPresenter presenter;
    final QQUserInfo userInfo;

    public QqTokenCallback(PhoneLoginPresenter presenter, String account, QQUserInfo userInfo) {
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
    public final void errorCode(String code, String msg, AccessTokenInfo data) {
        // No progress is shown or hidden here, and other error codes are dropped without base
        // handling.
        if (code.equals("-1002") && presenter.getView() != null) {
            presenter.getView().onQqUserLoaded(account, userInfo);
        }
    }
}
