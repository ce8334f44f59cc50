/*
 * Presenter binding a ConfigViewContract view to ConfigPresenterContract; it keeps the
 * LoginSession passed to the constructor in the inherited apiService field and does nothing in
 * onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.ConfigPresenterContract;
import com.zt.niy.mvp.contract.ConfigViewContract;
import com.zt.niy.retrofit.LoginSession;

public final class ConfigPresenter
        extends BasePresenter<ConfigViewContract>
        implements ConfigPresenterContract {
    public ConfigPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void onStart() {

    }
}
