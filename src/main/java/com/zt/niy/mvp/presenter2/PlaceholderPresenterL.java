/*
 * Presenter for FragmentViewL whose only work is storing the given LoginSession in the inherited
 * service field. Its onStart does nothing.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract.main.StubPresenterContract;
import com.zt.niy.mvp.contract2.FragmentViewL;
import com.zt.niy.retrofit.LoginSession;

public final class PlaceholderPresenterL extends BasePresenter<FragmentViewL> 
        implements StubPresenterContract {

    public PlaceholderPresenterL(LoginSession service) {
        this.service = service;
    }

    @Override
    public void onStart()
    {

    }
}
