/*
 * Fetches a SettingInfo through RetrofitManager.fetchSettings and shows it on the SettingView.
 * loadSettingInfo creates an anonymous subscriber that shows progress on start, passes the entity
 * to showSetting on success and hides progress on completion, checking for a detached view before
 * each call.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.SettingContract;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.SettingInfo;

public final class SettingLoadPresenter
        extends BasePresenter<SettingContract.SettingView>
        implements SettingContract.SettingPresenter {


    public SettingLoadPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void onStart() {

    }

    /**
     * Each call builds a new subscriber, so overlapping calls each toggle progress and deliver
     * their own result.
     */
    public final void loadSettingInfo() {
        final BaseEntityResponseSubscriber subscriber = new BaseEntityResponseSubscriber() {
            @Override
            public final void success(Object entity) {
                SettingInfo settingInfo = (SettingInfo) entity;
                if (null == getView()) return;
                getView().showSetting(settingInfo);
            }

            @Override
            public final void start() {
                // super.start runs before the view check, so the base start handling is not
                // skipped when the view is gone.
                super.start();
                if (null == getView()) return;
                getView().showProgress();
            }

            @Override
            public final void completed() {
                super.completed();
                if (null == getView()) return;
                getView().hideProgress();
            }
        };
        RetrofitManager.getInstance().fetchSettings(subscriber);
    }
}
