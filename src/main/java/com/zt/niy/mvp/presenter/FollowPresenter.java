/*
 * Presenter for FollowContract.View2 that stores the supplied LoginSession;
 * ChangePhoneCodeVerifyCallback drives its view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.FollowContract;
import com.zt.niy.retrofit.LoginSession;

public class FollowPresenter extends BasePresenter<FollowContract.View2> implements FollowContract.Presenter {

    public FollowPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
