/*
 * Presenter that loads personal information through fetchPersonalInfo. The callback shows progress
 * on start, hands a PersonalInformationModel to showPersonalInfo on success and hides progress on
 * completion. onStart is empty, so loadPersonalInfo must be called directly.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.PersonalInfoContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.PersonalInformationModel;

/**
 * 个人信息
 */
public final class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.PersonalInfoView> implements PersonalInfoContract.PersonalInfoPresenter {

    @Override
    public void onStart() {

    }

    public void loadPersonalInfo() {
        //获取实例
        RetrofitManager.getInstance();
        //个人信息
        RetrofitManager.fetchPersonalInfo("", 1, new BaseEntityResponseSubscriber() {
            //开始
            @Override
            public void start() {
                super.start();
                getView().showProgress();
            }

            //成功
            @Override
            public void success(Object value) {
                if (getView() == null) {
                    return;
                }
                //数据类型转换
                PersonalInformationModel model = (PersonalInformationModel) value;
                getView().showPersonalInfo(model);
            }

            //完成
            @Override
            public void completed() {
                // The base completed handling runs first; the view is touched only when getView()
                // returns a view.
                super.completed();
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
            }
        });
    }

}
