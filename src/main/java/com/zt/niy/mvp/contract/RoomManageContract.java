package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Forbid;
import com.zt.niy.retrofit.entity.RoomManageBean;

import java.util.List;

public interface RoomManageContract {

    /**
     * The room image and name arrive as strings; forbids arrive as a list, or singly once cancelled.
     */
    interface RoomManageView extends ActivityView {

        void showRoomSettings(RoomManageBean roomManageBean);

        void onRoomImageChanged(String imageUri);

        void onRoomNameChanged(String name);

        void onLockSet();

        void onLockSetFailed();

        void onLockCancelled();

        void showForbidList(List<Forbid> list);

        void onForbidCancelled(Forbid forbid);

    }

    interface RoomManagePresenter extends Presenter {

    }

}
