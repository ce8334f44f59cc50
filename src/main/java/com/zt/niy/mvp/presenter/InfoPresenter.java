/*
 * Presenter for an InfoViewContract view; the constructor stores the LoginSession it receives,
 * named pushApiService, in the inherited apiService field, and onStart is empty.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.InfoPresenterContract;
import com.zt.niy.mvp.contract.InfoViewContract;
import com.zt.niy.retrofit.LoginSession;

public final class InfoPresenter
        extends BasePresenter<InfoViewContract>
        implements InfoPresenterContract {
    public InfoPresenter(LoginSession pushApiService) {
        this.apiService = pushApiService;
    }

    @Override
    public final void onStart() {

    }
}
