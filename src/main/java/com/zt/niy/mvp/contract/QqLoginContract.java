/*
 * Declares the same three view callbacks as LoginContract, a message, a token result and a QQ user
 * result each with an open id; the presenter adds nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.QQUserInfo;

public interface QqLoginContract {

    interface QqLoginView extends ActivityView {

        void showMessage(String message);

        void onTokenLoaded(String openId, AccessTokenInfo tokenInfo);

        void onQqUserLoaded(String openId, QQUserInfo userInfo);
    }

    interface QqLoginPresenter extends Presenter {
    }

}
