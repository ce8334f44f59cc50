package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class SettingLoadCallback extends BaseResponseSubscriber {
    final SettingLoadPresenter presenter;

    public SettingLoadCallback(SettingLoadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(String data) {

    }
}
