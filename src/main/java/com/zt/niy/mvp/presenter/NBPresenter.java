/*
 * Presenter that stores the LoginSession in the inherited apiService field and loads an NBBean
 * through getNb, showing progress from start to completion. The refresh flag and appId given to
 * loadNb are not sent with the request; they are handed back to the view with the result.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.NBContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.NBBean;

public final class NBPresenter extends BasePresenter<NBContract.NBView> implements NBContract.NBPresenter {

    public NBPresenter(LoginSession session) {
        // apiService is inherited from BasePresenter and is set from the session here.
        this.apiService = session;
    }

    @Override
    public void onStart() {

    }

    public void loadNb(final boolean refresh, final String appId) {
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber() {
            @Override
            public void success(Object value) {
                NBBean nbBean = (NBBean) value;
                if (getView() == null) {
                    return;
                }
                // Both captured arguments go back unchanged: loadNb(true, id) leads to
                // showNb(bean, true, id).
                getView().showNb(nbBean, refresh, appId);
            }

            @Override
            public void start() {
                super.start();
                getView().showProgress();
            }

            @Override
            public void completed() {
                super.completed();
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
            }
        };
        // The request passes SchedulerTransformer, then ErrorHandler, before the callback
        // subscribes.
        RetrofitManager.createApi().getNb()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callback);
    }

}
