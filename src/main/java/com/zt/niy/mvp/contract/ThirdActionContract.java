package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface ThirdActionContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    /**
     * Same two callbacks as the other Action Views; only the type differs.
     */
    interface View extends ActivityView {
        void onActionStart();
        void onActionStop();
    }
}
