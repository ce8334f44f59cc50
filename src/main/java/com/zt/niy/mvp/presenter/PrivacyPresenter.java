/*
 * Privacy page presenter that stores the constructor's LoginSession in the inherited apiService
 * field and does nothing on start.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.IPrivacyPresenter;
import com.zt.niy.mvp.contract.page.IPrivacyView;
import com.zt.niy.retrofit.LoginSession;

public final class PrivacyPresenter extends BasePresenter<IPrivacyView> implements
        IPrivacyPresenter {

    public PrivacyPresenter(LoginSession apiService) {
        super.apiService = apiService;
    }

    @Override
    public void onStart() {

    }
}
