package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface FirstActionContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    /**
     * Only start and stop callbacks; the same shape as the other Action contracts.
     */
    interface View extends ActivityView {
        void onActionStart();
        void onActionStop();
    }
}
