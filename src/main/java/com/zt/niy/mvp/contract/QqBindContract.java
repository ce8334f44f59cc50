package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.QQUserInfo;

public interface QqBindContract {

    /**
     * The same token and QQ user callbacks as LoginContract, plus code-sent, union id and
     * code-verified callbacks; the presenter stays empty.
     */
    interface QqBindView extends ActivityView {

        void onCodeSent();

        void onTokenLoaded(String openId, AccessTokenInfo tokenInfo);

        void onQqUserLoaded(String openId, QQUserInfo userInfo);

        void onUnionIdLoaded(String unionId);

        void onCodeVerified();

    }

    interface QqBindPresenter extends Presenter {
    }

}
