/*
 * Presenter for an ApiViewContract view that only stores the given LoginSession in the inherited
 * apiService field; onStart does nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.ApiViewContract;
import com.zt.niy.retrofit.LoginSession;

public final class ApiPresenter
        extends BasePresenter<ApiViewContract> {
    public ApiPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void onStart() {

    }
}
