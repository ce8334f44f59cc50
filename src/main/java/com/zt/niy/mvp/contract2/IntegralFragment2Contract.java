/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * an argument-free loadData and a callback that takes an Integral list plus an isFirst boolean.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.Integral;

import java.util.List;

public interface IntegralFragment2Contract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void showIntegrals(List<Integral> integrals, boolean isFirst);
    }
}
