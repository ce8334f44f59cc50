/*
 * Declares a presenter subtype that adds no methods, and an activity view whose single callback
 * receives one Unsettle object.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Unsettle;

public interface UnsettleContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void showUnsettle(Unsettle unsettle);
    }
}
