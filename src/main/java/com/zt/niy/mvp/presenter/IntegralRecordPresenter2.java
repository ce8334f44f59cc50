/*
 * Presenter for IntegralRecordContract.View2 that keeps the supplied LoginSession;
 * FirstPhoneBindCallback reports to its view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IntegralRecordContract;
import com.zt.niy.retrofit.LoginSession;

public class IntegralRecordPresenter2 extends BasePresenter<IntegralRecordContract.View2> implements IntegralRecordContract.Presenter {

    public IntegralRecordPresenter2(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
