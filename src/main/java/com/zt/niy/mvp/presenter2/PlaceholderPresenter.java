/*
 * A presenter with no behaviour of its own: it stores the login session in the inherited service
 * field, and onStart does nothing.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract.main.PlaceholderPresenterContract;
import com.zt.niy.mvp.contract2.FragmentViewI;
import com.zt.niy.retrofit.LoginSession;

public final class PlaceholderPresenter extends BasePresenter<FragmentViewI> 
        implements PlaceholderPresenterContract {

    public PlaceholderPresenter(LoginSession service) {
        this.service = service;
    }

    @Override
    public void onStart()
    {

    }
}
