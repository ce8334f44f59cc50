/*
 * Presenter that requests the invite code as soon as onStart runs; the call goes through the
 * scheduler and error-handling transformers, and InviteCodeCallback drives the view's progress and
 * result.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.InviteCodeContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;

public final class InviteCodePresenter extends BasePresenter<InviteCodeContract.InviteCodeView> implements InviteCodeContract.InviteCodePresenter {
    @Override
    public final void onStart() {
        InviteCodeCallback callback = new InviteCodeCallback(this);
        RetrofitManager.getInstance()
                .createApi()
                .getInviteCode()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callback);
    }
}
