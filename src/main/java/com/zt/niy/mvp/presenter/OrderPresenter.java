/*
 * Order presenter for an IOrderView that keeps the given LoginSession in apiService; onStart is
 * empty.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IOrderPresenter;
import com.zt.niy.mvp.contract.IOrderView;
import com.zt.niy.retrofit.LoginSession;

public class OrderPresenter extends BasePresenter<IOrderView> implements IOrderPresenter {

    public OrderPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
