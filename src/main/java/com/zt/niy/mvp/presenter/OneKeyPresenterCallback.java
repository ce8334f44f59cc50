/*
 * Handles a QqLoginPresenter request that returns an AccessTokenInfo. On success the view's
 * onTokenLoaded gets the phone from getUserAndRoomInfo plus the whole token. On an error code of
 * "-1002" the view instead gets the phone from the error payload's getUserInfo, and any other code
 * shows the message as a short toast. start and completed show and hide the progress dialog around
 * the call.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

public final class OneKeyPresenterCallback extends BaseEntityResponseSubscriber<AccessTokenInfo> {
    private final QqLoginPresenter presenter;

    public OneKeyPresenterCallback(QqLoginPresenter qqLoginPresenter) {
        this.presenter = qqLoginPresenter;
    }

    @Override
    public void errorCode(String code, String message, AccessTokenInfo data) {
        // equals is called on the first argument, so it must be non-null. data is read only in
        // this branch, and errorCode does not call super.
        if (code.equals("-1002")) {
            if (presenter.getView() != null) {
                presenter.getView().onUnionIdLoaded(data.getUserInfo().getPhone());
            }
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void success(AccessTokenInfo data) {
        if (presenter.getView() != null) {
            presenter.getView().onTokenLoaded(data.getUserAndRoomInfo().getPhone(), data);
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
    public void completed() {
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }
}
