/*
 * Declares a single view callback delivering a list of MoreRoomBean; the presenter interface adds
 * no methods to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.MoreRoomBean;

import java.util.List;

public interface MoreRoomContract {

    interface MoreRoomView extends ActivityView {
        void showMoreRooms(List<MoreRoomBean> moreRoomList);
    }


    interface MoreRoomPresenter extends Presenter {

    }

}
