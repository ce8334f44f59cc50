package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * Same showShare signature as ShareContract, with all three values as strings.
 */
public interface ShareInfoContract {

    interface ShareInfoView extends ActivityView {

        void showShare(String id, String type, String status);

    }

    interface ShareInfoPresenter extends Presenter {

    }

}
