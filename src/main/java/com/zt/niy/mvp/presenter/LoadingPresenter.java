/*
 * Presenter for a ConfirmView; its constructor stores the given LoginSession in the inherited
 * apiService field and onStart is empty.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.ConfirmContract;
import com.zt.niy.retrofit.LoginSession;

public final class LoadingPresenter extends
        BasePresenter<ConfirmContract.ConfirmView>
        implements ConfirmContract.ConfirmPresenter {
    public LoadingPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void onStart() {

    }
}
