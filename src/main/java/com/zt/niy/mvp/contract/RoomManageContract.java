package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Forbid;
import com.zt.niy.retrofit.entity.RoomManageBean;

import java.util.List;

public interface RoomManageContract {

    /**
     * Both showMessage and showToast take a string; forbids arrive singly or as a list, alongside
     * refreshRoom.
     */
    interface RoomManageView extends ActivityView {

        void showLoading();

        void showForbid(Forbid forbid);

        void showForbidList(List<Forbid> list);

        void showRoomManage(RoomManageBean roomManageBean);

        void showMessage(String message);

        void hideLoading();

        void showToast(String message);

        void refreshRoom();

    }

    interface RoomManagePresenter extends Presenter {

    }

}
