/*
 * Receives the access-token reply for a QQ login. Progress is shown at start, and a token that
 * loads successfully goes to the view with the open id. Error code -1002 instead hands the view
 * the QQ user info given at construction.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.QQUserInfo;

public final class QqLoginCallback extends BaseEntityResponseSubscriber<AccessTokenInfo> {
    private final QqLoginPresenter presenter;
    private final String openId;
    private final QQUserInfo userInfo;

    public QqLoginCallback(QqLoginPresenter qqLoginPresenter, String openId, QQUserInfo userInfo) {
        this.presenter = qqLoginPresenter;
        this.openId = openId;
        this.userInfo = userInfo;
    }

    @Override
    public void success(AccessTokenInfo accessTokenInfo) {
        if (presenter.getView() != null) {
            presenter.getView().onTokenLoaded(openId, accessTokenInfo);
        }
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() != null) {
            presenter.getView().showProgress();
        }
    }

    @Override
    public void errorCode(String code, String message, AccessTokenInfo data) {
        // Only this code reaches the view; any other error code makes no view call here.
        if (code.equals("-1002") && presenter.getView() != null) {
            presenter.getView().onQqUserLoaded(openId, userInfo);
        }
    }
}
