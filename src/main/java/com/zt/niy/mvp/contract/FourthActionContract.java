package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface FourthActionContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    /**
     * Start and stop only; this is identical in shape to First through Third Action.
     */
    interface View extends ActivityView {
        void onActionStart();
        void onActionStop();
    }
}
