/*
 * Requests service number info through the Retrofit API, with SchedulerTransformer and then
 * ErrorHandler, and shows it on the attached view. Only success is overridden, so a failure
 * produces no view call from this class. SettingCallback also reaches its view through this
 * presenter.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.ServiceSettingsContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.ServiceNumInfo;

public final class ServiceNumPresenter extends BasePresenter<ServiceSettingsContract.View2>
        implements ServiceSettingsContract.Presenter {
    @Override
    public void onStart() {

    }

    public void loadServiceNumInfo() {
        BaseEntityResponseSubscriber<ServiceNumInfo> subscriber =
                new BaseEntityResponseSubscriber<ServiceNumInfo>() {
                    @Override
                    public void success(ServiceNumInfo serviceNumInfo) {
                        if (getView() == null) {
                            return;
                        }
                        // The info goes to showServiceNum unchanged, including null.
                        getView().showServiceNum(serviceNumInfo);
                    }
                };
        RetrofitManager.getInstance()
                .createApi()
                .getServiceNumInfo()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

}
