/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * an argument-free loadData and a callback that takes a DynamicPoint list plus an isFirst boolean.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.DynamicPoint;

import java.util.List;

public interface DynamicPointContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void showPoints(List<DynamicPoint> points, boolean isFirst);
    }
}
