/*
 * Declares showLoading and hideLoading callbacks, an error callback taking a code and message, and
 * delivery of a PersonalDressInfoBean; the presenter declares nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.PersonalDressInfoBean;

public interface DressContract {

    interface DressView extends ActivityView {

        void showLoading();

        void showError(int code, String msg);

        void showDressInfo(PersonalDressInfoBean bean);

        void hideLoading();

    }

    interface DressPresenter extends Presenter {

    }

}
