package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IntegralRecordContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    /**
     * A code-sent callback and a done callback, the same shape as the other Action contracts.
     */
    interface View2 extends ActivityView {
        void onCodeSent();
        void onPhoneBound();
    }
}
