package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.DynamicNotifyContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Dynamic;

public final class DynamicPresenter3 extends BasePresenter<DynamicNotifyContract.DynamicNotifyView>
    implements DynamicNotifyContract.DynamicNotifyPresenter {

    public final void getDynamicNotify(final boolean append) {
    RetrofitManager.getInstance();
    BaseEntityResponseSubscriber subscriber =
            new BaseEntityResponseSubscriber() {

              @Override
              public final void failed() {
                super.failed();
                if (DynamicPresenter3.this.getView() == null) {
                  return;
                }
                DynamicPresenter3.this.getView().showLoading();
              }

              @Override
              public final void success(Object body) {
                Dynamic dynamic = (Dynamic) body;
                if (DynamicPresenter3.this.getView() == null) {
                  return;
                }
                DynamicPresenter3.this
                    .getView()
                    .showDynamicNotifies(dynamic.getDynamicNotify(), append);
              }
            };
    RetrofitManager.getApiService()
        .getDynamicNotify(10)
        .a(new SchedulerTransformer())
        .a(new ErrorHandler())
        .a(subscriber);
  }

  @Override
  public final void onStart() {}
}
