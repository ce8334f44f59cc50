/*
 * Declares a single view callback delivering a SettingInfo, with a presenter that adds nothing to
 * Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.SettingInfo;

public interface SettingContract {

    interface SettingView extends ActivityView {

        void showSetting(SettingInfo settingInfo);

    }

    interface SettingPresenter extends Presenter {

    }

}
