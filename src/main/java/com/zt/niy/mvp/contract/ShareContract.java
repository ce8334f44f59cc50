package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;

public interface ShareContract {

    interface ShareView extends ActivityView {

        /**
         * All three integral values arrive as strings, including the student count.
         */
        void showIntegral(String integralNumAll, String integralNumToday, String studentNum);

    }

    interface SharePresenter extends Presenter {

    }

}
