package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

public final class QqLoginCallback extends BaseEntityResponseSubscriber<AccessTokenInfo> {
    private final QqLoginPresenterImpl presenter;

    public QqLoginCallback(QqLoginPresenterImpl qqLoginPresenterImpl) {
        this.presenter = qqLoginPresenterImpl;
    }

    @Override
    public void errorCode(String code, String message, AccessTokenInfo data) {
        if (code.equals("-1002")) {
            presenter.getView().showMessage(data.getUserInfo().getPhone());
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void success(AccessTokenInfo data) {
        presenter.getView().onTokenLoaded(data.getUserAndRoomInfo().getPhone(), data);
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() != null) {
            presenter.getView().showProgress();
        }
    }
}
