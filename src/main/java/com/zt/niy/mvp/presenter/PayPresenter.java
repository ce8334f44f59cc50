/*
 * Presenter owning the PayView that AliPayCallback, WxPayCallback and OrderStatusCallback update;
 * onStart is empty.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.PayContract;

public final class PayPresenter extends BasePresenter<PayContract.PayView>
        implements PayContract.PayPresenter {
    @Override
    public final void onStart() {

    }


}
