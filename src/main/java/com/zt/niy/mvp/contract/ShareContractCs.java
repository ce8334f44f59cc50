package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * The topic screen's share callback: all three values arrive as strings.
 */
public interface ShareContractCs {

    interface ShareViewCs extends ActivityView {

        void showShare(String id, String type, String status);

    }

    interface SharePresenterCs extends Presenter {

    }

}
