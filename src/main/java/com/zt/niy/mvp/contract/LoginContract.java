/*
 * Declares view callbacks for a text message, an AccessTokenInfo result and a QQUserInfo result,
 * the last two each passed with an open id string; the presenter declares nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.QQUserInfo;

public interface LoginContract {

    interface LoginView extends ActivityView {

        void showMessage(String message);

        void onTokenLoaded(String openId, AccessTokenInfo tokenInfo);

        void onQqUserLoaded(String openId, QQUserInfo userInfo);
    }

    interface LoginPresenter extends Presenter {
    }

}
