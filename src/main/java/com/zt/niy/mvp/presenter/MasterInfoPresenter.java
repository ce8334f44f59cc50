/*
 * Presenter for the share view that requests master info when onStart runs, through the scheduler
 * and error-handling transformers, leaving progress and display to MasterInfoCallback.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.ShareContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;

public final class MasterInfoPresenter extends BasePresenter<ShareContract.ShareView> implements ShareContract.SharePresenter {
    @Override
    public final void onStart() {
        RetrofitManager.getInstance()
                .createApi()
                .getMasterInfo()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(new MasterInfoCallback(this));
    }
}
