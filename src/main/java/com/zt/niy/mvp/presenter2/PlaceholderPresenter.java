package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract.main.PlaceholderPresenterContract;
import com.zt.niy.mvp.contract.main.PlaceholderView;
import com.zt.niy.retrofit.LoginSession;

public final class PlaceholderPresenter extends BasePresenter<PlaceholderView> 
        implements PlaceholderPresenterContract {

    public PlaceholderPresenter(LoginSession service) {
        this.service = service;
    }

    @Override
    public void onStart()
    {

    }
}
