package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;

public interface ShareContract {

    interface ShareView extends ActivityView {

        /**
         * All three share values arrive as strings, including type and status.
         */
        void showShare(String id, String type, String status);

    }

    interface SharePresenter extends Presenter {

    }

}
