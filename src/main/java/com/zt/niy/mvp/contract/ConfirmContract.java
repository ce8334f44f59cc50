/*
 * Pairs an ActivityView with one onConfirm callback and a presenter that adds nothing to
 * Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;

public interface ConfirmContract {
    interface ConfirmView extends ActivityView {
        void onConfirm();
    }

    interface ConfirmPresenter extends Presenter {
    }

}
