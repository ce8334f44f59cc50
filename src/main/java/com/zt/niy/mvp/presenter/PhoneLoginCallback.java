package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

/**
 * Phone login result; progress is shown when the request starts and hidden when it fails.
 */
public final class PhoneLoginCallback extends BaseEntityResponseSubscriber<AccessTokenInfo> {
    final PhoneLoginPresenter presenter;

    public PhoneLoginCallback(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void errorCode(String code, String msg, AccessTokenInfo accessTokenInfo) {
        // -1002 shows the phone from the returned user info; any other code shows the server
        // message as a toast. A detached view is skipped.
        if (code.equals("-1002")) {
            if (presenter.getView() != null) {
                presenter.getView().showMessage(accessTokenInfo.getUserInfo().getPhone());
            }
        } else {
            ToastUtils.showShort(msg);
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
