/*
 * Message presenter for an IMessageView; the constructor stores the LoginSession in apiService and
 * onStart does nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IMessagePresenter;
import com.zt.niy.mvp.contract.IMessageView;
import com.zt.niy.retrofit.LoginSession;

public class MessagePresenter extends BasePresenter<IMessageView> implements IMessagePresenter {

    public MessagePresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
