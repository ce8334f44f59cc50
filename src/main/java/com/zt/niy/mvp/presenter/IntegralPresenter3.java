/*
 * Presenter for IntegralActionContract.View2 that stores the supplied LoginSession;
 * NewPhoneBindCallback and NewPhoneCodeSendCallback report to its view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IntegralActionContract;
import com.zt.niy.retrofit.LoginSession;

public class IntegralPresenter3 extends BasePresenter<IntegralActionContract.View2> implements IntegralActionContract.Presenter {

    public IntegralPresenter3(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
