/*
 * Declares a presenter subtype that adds no methods to its parent, and an activity view whose
 * single callback receives a list of AdBean entries.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.AdBean;

import java.util.List;

public interface AdContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {

    }

    interface View2 extends ActivityView {
        void showAds(List<AdBean> ads);
    }
}
