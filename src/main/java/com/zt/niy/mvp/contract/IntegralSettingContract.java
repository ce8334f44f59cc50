/*
 * Declares view callbacks that deliver an Integral and a SettingInfo paired with an int id; the
 * presenter interface declares no methods beyond Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.retrofit.entity.SettingInfo;

public interface IntegralSettingContract {

    interface IntegralSettingView extends ActivityView {

        void showIntegral(Integral integral);

        void showSetting(SettingInfo settingInfo, int id);

    }

    interface IntegralSettingPresenter extends Presenter {

    }

}
