/*
 * Holds two view-presenter pairs: one view takes a single Integral; View2 adds loadData and an
 * Integral list with isFirst.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Integral;

import java.util.List;

public interface IntegralContract {

    interface IntegralView extends ActivityView {

        void showIntegral(Integral integral);

    }

    interface IntegralPresenter extends com.zt.niy.mvp.presenter.Presenter {

    }

    /**
     * The record list's view: same list-plus-isFirst shape as IntegralFragmentContract, but bound
     * to ActivityView.
     */
    interface View2 extends ActivityView {
        void loadData();
        void showIntegrals(List<Integral> integrals, boolean isFirst);
    }

    /**
     * Inside this contract the simple name Presenter means this interface, hence the fully
     * qualified base names.
     */
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

}
