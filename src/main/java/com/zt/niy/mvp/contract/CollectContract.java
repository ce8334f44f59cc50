/*
 * Declares a presenter subtype with no methods of its own, and an activity view with an
 * argument-free loadData, a callback that takes a CollectBean plus an isFirst boolean, and an
 * error callback that takes a message string and a page number.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.CollectBean;

public interface CollectContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View extends ActivityView {
        void loadData();
        void showCollect(CollectBean collectBean,boolean isFirst);
        void showCollectError(String msg,int page);
    }
}
