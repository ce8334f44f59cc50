package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.QQUserInfo;

public interface QqBindContract {

    /**
     * Same token and QQ user callbacks as LoginContract, plus showLoading and hideLoading; the
     * presenter stays empty.
     */
    interface QqBindView extends ActivityView {

        void showLoading();

        void showMessage(String message);

        void onTokenLoaded(String openId, AccessTokenInfo tokenInfo);

        void onQqUserLoaded(String openId, QQUserInfo userInfo);

        void hideLoading();
    }

    interface QqBindPresenter extends Presenter {
    }

}
