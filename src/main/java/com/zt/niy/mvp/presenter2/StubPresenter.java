package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract.main.StubPresenterContract;
import com.zt.niy.mvp.contract.main.StubView;
import com.zt.niy.retrofit.LoginSession;

public final class StubPresenter extends BasePresenter<StubView> 
        implements StubPresenterContract {

    public StubPresenter(LoginSession service) {
        this.service = service;
    }

    @Override
    public void onStart()
    {

    }
}
