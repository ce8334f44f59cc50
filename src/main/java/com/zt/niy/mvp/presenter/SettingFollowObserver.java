/*
 * Subscriber with an empty success, so a successful response changes nothing here. The other
 * callbacks keep the base class behaviour.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class SettingFollowObserver extends BaseResponseSubscriber {
    final SettingLoadPresenter presenter;

    public SettingFollowObserver(SettingLoadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(String data) {

    }
}
