/*
 * Presenter for DynamicContract.View2 whose only work is keeping the given LoginSession in the
 * inherited apiService field.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.DynamicContract;
import com.zt.niy.retrofit.LoginSession;

public final class DynamicPresenter2 extends BasePresenter<DynamicContract.View2> implements
        DynamicContract.Presenter {

    public DynamicPresenter2(LoginSession apiService) {
        super.apiService = apiService;
    }

    @Override
    public void onStart() {

    }
}
