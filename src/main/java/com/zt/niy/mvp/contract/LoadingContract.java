/*
 * Pairs a view exposing only showLoading and hideLoading with a presenter that adds nothing to
 * Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;

public interface LoadingContract {

    interface LoadingView extends ActivityView {

        void showLoading();

        void hideLoading();
    }

    interface LoadingPresenter extends Presenter {
    }
}
