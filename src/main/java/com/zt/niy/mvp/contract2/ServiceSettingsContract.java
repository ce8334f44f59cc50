/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * no loadData, exposing two independent callbacks: one takes a ServiceNumInfo, the other a
 * SettingInfo.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.ServiceNumInfo;
import com.zt.niy.retrofit.entity.SettingInfo;

public interface ServiceSettingsContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void showServiceNum(ServiceNumInfo serviceNum);
        void showSettings(SettingInfo settingInfo);
    }
}
