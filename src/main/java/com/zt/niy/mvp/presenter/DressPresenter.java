/*
 * Requests the user's dress information through the shared API service and routes the result to
 * the dress view. An anonymous subscriber maps each stage of the request onto the view: on
 * completion it hides both the progress and loading indicators, on success it shows the dress
 * info, and on failure it shows the loading indicator. Every hook checks for an attached view
 * first. A nested subclass of DressErrorCallback gives that callback a second name inside this
 * presenter.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.DressContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.PersonalDressInfoBean;

public final class DressPresenter extends BasePresenter<DressContract.DressView> implements DressContract.DressPresenter {

    public final void loadDressInfo() {
        // The returned instance is not kept; the request below is built from the static
        // getApiService call.
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber subscriber =
                        new BaseEntityResponseSubscriber() {

                            @Override
                            public final void start() {
                                super.start();
                                // The view is fetched but not used, so start changes nothing on
                                // screen, unlike completed, which hides the indicators.
                                DressPresenter.this.getView();
                            }

                            @Override
                            public final void completed() {
                                super.completed();
                                if (DressPresenter.this.getView() == null) {
                                    return;
                                }
                                DressPresenter.this.getView().hideProgress();
                                DressPresenter.this.getView().hideLoading();
                            }

                            @Override
                            public final void success(Object body) {
                                // The cast requires the response body to be a
                                // PersonalDressInfoBean; any other non-null type throws
                                // ClassCastException before the view check.
                                PersonalDressInfoBean body1 = (PersonalDressInfoBean) body;
                                if (DressPresenter.this.getView() != null) {
                                    DressPresenter.this.getView().showDressInfo(body1);
                                }
                            }

                            @Override
                            public final void failure(Throwable e, boolean valid) {
                                super.failure(e, valid);
                                if (DressPresenter.this.getView() == null) {
                                    return;
                                }
                                // On failure the view is switched to its loading state; the
                                // failure is passed to the base class first.
                                DressPresenter.this.getView().showLoading();
                            }

                        };
        // The scheduler transformer is applied before the error handler, and subscribing starts
        // the request.
        RetrofitManager.getApiService()
                .getDressInfo()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    @Override
    public final void onStart() {
    }

    /**
     * The name the dress screen uses for the save callback.
     */
    public static final class DressCallback extends DressErrorCallback {
        /**
         * Passes all arguments unchanged to DressErrorCallback.
         */
        public DressCallback(DressPresenter presenter, int code, String message) {
            super(presenter, code, message);
        }
    }
}
