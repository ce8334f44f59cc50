/*
 * Declares view callbacks delivering a RoomDetail, a RoomPersonalInfo and an int; the int
 * parameter of showRoomId is named uid; the presenter declares nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.RoomDetail;
import com.zt.niy.retrofit.entity.RoomPersonalInfo;

public interface RoomDetailContract {

    interface RoomDetailView extends ActivityView {

        void showRoomDetail(RoomDetail roomDetail);

        void showRoomPersonalInfo(RoomPersonalInfo roomPersonalInfo);

        void showRoomId(int uid);

    }

    interface RoomDetailPresenter extends Presenter {

    }

}
