/*
 * Pairs an ActivityView with one onAction callback and a presenter that adds nothing to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;

public interface ActionContract {

    interface ActionView extends ActivityView {
        void onAction();
    }

    interface ActionPresenter extends Presenter {
    }

}
