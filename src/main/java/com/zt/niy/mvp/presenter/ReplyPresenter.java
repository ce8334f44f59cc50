/*
 * Presenter for NicknameContract.View2 that stores the supplied LoginSession;
 * WelcomeSubmitCallback reports the nickname to its view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.NicknameContract;
import com.zt.niy.retrofit.LoginSession;

public class ReplyPresenter extends BasePresenter<NicknameContract.View2> implements NicknameContract.Presenter {

    public ReplyPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
