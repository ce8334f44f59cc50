/*
 * Loads the dynamic-notification list for the notify screen and holds a nested reply callback.
 * loadDynamicNotify first builds an anonymous subscriber, then requests getDynamicNotify with a
 * fixed argument of 10, composes the call with SchedulerTransformer and then ErrorHandler, and
 * subscribes. The append flag is captured by the subscriber and passed unchanged to
 * showDynamicNotifies along with the result.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.DynamicNotifyContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Dynamic;

public final class DynamicNotifyPresenter extends BasePresenter<DynamicNotifyContract.DynamicNotifyView>
    implements DynamicNotifyContract.DynamicNotifyPresenter {

    public final void loadDynamicNotify(final boolean append) {
    // The returned instance is not kept; the request below goes through the static getApiService.
    RetrofitManager.getInstance();
    BaseEntityResponseSubscriber subscriber =
            new BaseEntityResponseSubscriber() {

              @Override
              public final void failed() {
                super.failed();
                // On failure the view's showLoading is called, again only while a view is
                // attached.
                if (DynamicNotifyPresenter.this.getView() == null) {
                  return;
                }
                DynamicNotifyPresenter.this.getView().showLoading();
              }

              @Override
              public final void success(Object body) {
                // The cast runs before the view check, so a body of another type throws even when
                // no view is attached.
                Dynamic dynamic = (Dynamic) body;
                if (DynamicNotifyPresenter.this.getView() == null) {
                  return;
                }
                DynamicNotifyPresenter.this
                    .getView()
                    .showDynamicNotifies(dynamic.getDynamicNotify(), append);
              }
            };
    RetrofitManager.getApiService()
        .getDynamicNotify(10)
        .compose(new SchedulerTransformer())
        .compose(new ErrorHandler())
        .subscribe(subscriber);
  }

  @Override
  public final void onStart() {}

  /**
   * Reply sent from the notification screen; on success the view's hideLoading runs.
   */
  public static final class ReplyCommentCallback extends BaseEntityResponseSubscriber {
    final DynamicNotifyPresenter presenter;

    public ReplyCommentCallback(DynamicNotifyPresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public final void success(Object body) {
      if (this.presenter.getView() == null) {
        return;
      }
      this.presenter.getView().hideLoading();
    }
  }
}
