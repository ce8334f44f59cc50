/*
 * Presenter for MultiActionContract.View2; SendCodeCallback, WithdrawCallback and
 * WithdrawSubscriber drive its view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.MultiActionContract;

public class WithdrawPresenter2 extends BasePresenter<MultiActionContract.View2> implements MultiActionContract.Presenter {

    @Override
    public void onStart() {

    }

}
