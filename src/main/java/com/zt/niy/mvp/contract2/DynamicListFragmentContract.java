/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * the same three members as DynamicListContract's view: loadData, a DynamicInfo list callback with
 * isFirst, and a single-DynamicInfo callback.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.DynamicInfo;

import java.util.List;

public interface DynamicListFragmentContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void showDynamics(List<DynamicInfo> dynamics, boolean isFirst);
        void showDynamic(DynamicInfo dynamic);
    }
}
