package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface TextInputContract {
    /**
     * Fully qualified because the simple name would mean this nested Presenter, a cyclic extends.
     */
    interface Presenter extends com.zt.niy.mvp.presenter.activity.Presenter {
    }

    interface View extends ActivityView {
        void loadData();
        void showMessage(String msg);
    }
}
