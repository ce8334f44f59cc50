package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.ShareContract;
import com.zt.niy.retrofit.LoginSession;

public final class RoomSignPresenter extends BasePresenter<ShareContract.ShareView> implements
ShareContract.SharePresenter {

    public RoomSignPresenter(LoginSession apiService) {
        super.apiService = apiService;
    }

    @Override
    public void onStart() {

    }
}
