/*
 * Declares a presenter subtype that adds no methods, and an activity view whose single callback
 * receives a title string.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface TitleContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void showTitle(String title);
    }
}
