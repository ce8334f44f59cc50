/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * no loadData, exposing two separate callbacks: one takes a UserInfo, the other a VersionInfo.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.UserInfo;
import com.zt.niy.retrofit.entity.VersionInfo;

public interface UserVersionContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void showUserInfo(UserInfo userInfo);
        void showVersion(VersionInfo versionInfo);
    }
}
