/*
 * Declares one view callback passing an NBBean, a boolean flag and a mobile string; the presenter
 * adds nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.NBBean;

public interface NBContract {

    interface NBView extends ActivityView {

        void showNb(NBBean nb, boolean isNb, String mobile);

    }

    interface NBPresenter extends Presenter {

    }

}
