/*
 * Declares a presenter subtype that adds no methods, and an activity view whose single callback
 * receives one MyDynamicBean.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.MyDynamicBean;

public interface DynamicContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void showDynamic(MyDynamicBean myDynamicBean);
    }
}
