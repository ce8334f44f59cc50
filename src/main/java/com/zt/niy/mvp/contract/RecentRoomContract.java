/*
 * Declares a presenter subtype that adds no methods, and an activity view with an argument-free
 * loadData and a callback that receives a list of RecentRoom together with an isFirst boolean.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.RecentRoom;

import java.util.List;

public interface RecentRoomContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void loadData();
        void showRecentRooms(List<RecentRoom> recentRooms,boolean isFirst);
    }
}
