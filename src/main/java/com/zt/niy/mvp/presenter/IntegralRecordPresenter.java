/*
 * Presenter for an IntegralListView that keeps the LoginSession passed in as apiService and does
 * no work when onStart is called.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IntegralListContract;
import com.zt.niy.retrofit.LoginSession;

public final class IntegralRecordPresenter extends BasePresenter<IntegralListContract.IntegralListView>
        implements IntegralListContract.IntegralListPresenter {
    public IntegralRecordPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void onStart() {

    }

}
