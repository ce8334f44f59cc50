/*
 * Declares a presenter subtype that adds no methods, and an activity view with a message-string
 * callback and three argument-free callbacks: onStart6, onStop4 and onRetry.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface MultiActionContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void showMessage(String msg);
        void onStart6();
        void onStop4();
        void onRetry();
    }
}
