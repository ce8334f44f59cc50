/*
 * Declares show and hide loading, delivery of a single Integral, and a refreshIntegral method on
 * the view; the presenter adds no methods to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Integral;

public interface IntegralListContract {

    interface IntegralListView extends ActivityView {

        void showLoading();

        void showIntegral(Integral integral);

        void hideLoading();

        void refreshIntegral();
    }

    interface IntegralListPresenter extends Presenter {
    }

}
