/*
 * Presenter for ShareContractCs.ShareViewCs that keeps the constructor's LoginSession in the
 * inherited apiService field and has no start logic.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.ShareContractCs;
import com.zt.niy.retrofit.LoginSession;

public final class RoomSignPresenter extends BasePresenter<ShareContractCs.ShareViewCs> implements
ShareContractCs.SharePresenterCs {

    public RoomSignPresenter(LoginSession apiService) {
        super.apiService = apiService;
    }

    @Override
    public void onStart() {

    }
}
