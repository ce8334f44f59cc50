/*
 * Declares view callbacks receiving an AliOrderInfo order, a WXPayOrder order and a PayResult, so
 * one view handles both order types; the presenter declares nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.AliOrderInfo;
import com.zt.niy.retrofit.entity.PayResult;
import com.zt.niy.retrofit.entity.WXPayOrder;

public interface PayContract {

    interface PayView extends ActivityView {

        void showAliOrder(AliOrderInfo aliOrderInfo);

        void showPayResult(PayResult payResult);

        void showWxOrder(WXPayOrder wxPayOrder);

    }

    interface PayPresenter extends Presenter {

    }

}
