/*
 * Loads the list of system covers from the API service and hands it to the cover view. The
 * anonymous subscriber shows the list on success and switches the view to its loading state on
 * failure. Both hooks skip the view when none is attached. Nothing else happens at start or
 * completion beyond the base class behaviour.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.SystemCoverContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class ListPresenter3 extends BasePresenter<SystemCoverContract.SystemCoverView>
    implements SystemCoverContract.SystemCoverPresenter {

  public final void loadList() {
    RetrofitManager.getInstance();
    BaseEntityResponseSubscriber subscriber =
            new BaseEntityResponseSubscriber() {

              @Override
              public final void failed() {
                // The base handling runs first, so it still runs when no view is attached.
                super.failed();
                if (ListPresenter3.this.getView() == null) {
                  return;
                }
                ListPresenter3.this.getView().showLoading();
              }

              @Override
              public final void success(Object body) {
                // The body is cast to a raw List with no element type check; its elements go to
                // the view as they are.
                List body1 = (List) body;
                if (ListPresenter3.this.getView() == null) {
                  return;
                }
                ListPresenter3.this.getView().showSystemCovers(body1);
              }
            };
    RetrofitManager.getApiService()
        .getSystemCovers()
        .compose(new SchedulerTransformer())
        .compose(new ErrorHandler())
        .subscribe(subscriber);
  }

  @Override
  public final void onStart() {}
}
