/*
 * Declares a presenter subtype that adds no methods, and an activity view with an argument-free
 * loadData and a callback that takes a message string.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface TextInputContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void loadData();
        void showMessage(String msg);
    }
}
