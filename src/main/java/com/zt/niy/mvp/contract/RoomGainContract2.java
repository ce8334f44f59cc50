/*
 * Declares a presenter subtype that adds no methods, and an activity view with an argument-free
 * loadData and a callback for a RoomGain list that carries no isFirst flag.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.RoomGain;

import java.util.List;

public interface RoomGainContract2 {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void loadData();
        void showRoomGains(List<RoomGain> roomGains);
    }
}
