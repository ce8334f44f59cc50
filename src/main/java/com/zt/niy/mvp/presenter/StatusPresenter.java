/*
 * Presenter for the loading view with an empty onStart. Its nested reset-password callback follows
 * the same pattern as GetCodeCallback: it shows progress on start and hides it on completion. On
 * success it hides the loading state, where GetCodeCallback shows it instead. Every view call is
 * skipped while no view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.LoadingContract;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class StatusPresenter extends BasePresenter<LoadingContract.LoadingView> implements LoadingContract.LoadingPresenter {


    @Override
    public final void onStart() {

    }

    /**
     * The presenter is held so that each hook reads the view that is current when the hook runs,
     * not the one present at construction.
     */
    public static final class ResetPasswordCallback extends BaseResponseSubscriber {
        final StatusPresenter presenter;

        public ResetPasswordCallback(StatusPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void start() {
            super.start();
            if (this.presenter.getView() == null) {
                return;
            }
            this.presenter.getView().showProgress();
        }

        @Override
        public final void completed() {
            super.completed();
            if (this.presenter.getView() == null) {
                return;
            }
            this.presenter.getView().hideProgress();
        }

        @Override
        public final void success(String info) {
            if (this.presenter.getView() == null) {
                return;
            }
            this.presenter.getView().hideLoading();
        }

    }
}
