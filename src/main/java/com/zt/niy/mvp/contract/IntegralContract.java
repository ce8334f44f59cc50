package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Integral;

public interface IntegralContract {

    /**
     * Declares the same showIntegral signature as IntegralInfoContract's view.
     */
    interface IntegralView extends ActivityView {

        void showIntegral(Integral integral);

    }

    interface IntegralPresenter extends Presenter {

    }

}
