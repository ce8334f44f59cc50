/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * an argument-free loadData and one callback that delivers a DynamicInfo, a list of DynamicComment
 * and an isFirst boolean together in a single call.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.DynamicComment;
import com.zt.niy.retrofit.entity.DynamicInfo;

import java.util.List;

public interface DynamicDetailContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void showDynamicDetail(DynamicInfo dynamic, List<DynamicComment> comments, boolean isFirst);
    }
}
