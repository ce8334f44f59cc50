/*
 * Presenter for TitleContract.View2 that stores the given LoginSession in apiService. It also
 * exposes a mutable public key string, signTextKey.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.TitleContract;
import com.zt.niy.retrofit.LoginSession;

public final class SignInPresenter extends BasePresenter<TitleContract.View2> implements
        TitleContract.Presenter {
    public String signTextKey = "signText";

    public SignInPresenter(LoginSession apiService) {
        super.apiService = apiService;
    }

    @Override
    public void onStart() {

    }
}
