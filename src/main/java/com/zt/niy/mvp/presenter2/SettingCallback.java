/*
 * Subscriber bound to a ServiceNumPresenter. It brackets a request with the view's showLoading and
 * hideLoading and shows the SettingInfo on success, skipping each step when no view is attached.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.SettingInfo;

public final class SettingCallback extends BaseEntityResponseSubscriber<SettingInfo> {
    final private ServiceNumPresenter presenter;

    public SettingCallback(ServiceNumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(SettingInfo settingInfo) {
        if (presenter.getView() == null) {
            return;
        }
        // The result is passed unchanged, so showSettings may receive null.
        presenter.getView().showSettings(settingInfo);
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showLoading();
    }

    @Override
    public void completed() {
        // The base completion handling runs before the indicator is hidden.
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
    }
}
