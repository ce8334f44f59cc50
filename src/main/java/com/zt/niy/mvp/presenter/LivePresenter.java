/*
 * Presenter for LiveContract.View2 that stores the supplied LoginSession; ResetPasswordCallback
 * drives its view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.LiveContract;
import com.zt.niy.retrofit.LoginSession;

public class LivePresenter extends BasePresenter<LiveContract.View2> implements LiveContract.Presenter {

    public LivePresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
