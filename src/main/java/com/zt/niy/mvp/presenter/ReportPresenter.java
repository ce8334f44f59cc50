/*
 * Report presenter for an IReportView that keeps the given LoginSession in apiService and has an
 * empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IReportPresenter;
import com.zt.niy.mvp.contract.IReportView;
import com.zt.niy.retrofit.LoginSession;

public class ReportPresenter extends BasePresenter<IReportView> implements IReportPresenter {

    public ReportPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
