/*
 * Declares one view callback delivering an Integral and a presenter interface that adds nothing to
 * Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Integral;

public interface IntegralInfoContract {

    interface IntegralInfoView extends ActivityView {

        void showIntegral(Integral integral);

    }

    interface IntegralInfoPresenter extends Presenter {

    }

}
