/*
 * Subscriber for a phone binding request under the QQ login presenter: progress shows on start and
 * hides on failure or an error code, and success gives the view the token keyed by the phone from
 * its user and room info.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

public final class PhoneBindCallback extends BaseEntityResponseSubscriber<AccessTokenInfo> {
    final QQLoginPresenter presenter;

    public PhoneBindCallback(QQLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void errorCode(String code, String msg, AccessTokenInfo accessTokenInfo) {
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
            // Code -1002 shows the phone from the returned user info; any other code toasts the
            // server message. A detached view gets nothing, not even the toast, and base errorCode
            // is not called.
            if (code.equals("-1002")) {
                presenter.getView().showMessage(accessTokenInfo.getUserInfo().getPhone());
            } else {
                ToastUtils.showShort(msg);
            }
        }
    }

    @Override
    public final void success(AccessTokenInfo accessTokenInfo) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().onTokenLoaded(accessTokenInfo.getUserAndRoomInfo().getPhone(), accessTokenInfo);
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
    public final void failed() {
        super.failed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
