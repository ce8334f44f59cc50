/*
 * Declares a loading callback and one that delivers OnlineStaff.RecordsBean items rather than
 * OnlineStaff objects; the presenter declares no methods of its own.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.OnlineStaff;

import java.util.List;

public interface OnlineStaffContract {

    interface OnlineStaffView extends ActivityView {

        void showLoading();

        void showOnlineStaff(List<OnlineStaff.RecordsBean> list);

    }

    interface OnlineStaffPresenter extends Presenter {

    }

}
