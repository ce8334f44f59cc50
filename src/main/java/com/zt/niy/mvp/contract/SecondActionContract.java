package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface SecondActionContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    /**
     * Start and stop callbacks only; it matches the other Action contract Views.
     */
    interface View extends ActivityView {
        void onActionStart();
        void onActionStop();
    }
}
