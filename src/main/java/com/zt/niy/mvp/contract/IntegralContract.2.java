package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Integral;

import java.util.List;

public interface IntegralContract {
    interface Presenter extends com.zt.niy.mvp.presenter.activity.Presenter {
    }

    interface View extends ActivityView {
        void loadData();
        /**
         * Same list-plus-isFirst shape as IntegralFragmentContract, but bound to ActivityView.
         */
        void showIntegrals(List<Integral> integrals,boolean isFirst);
    }
}
