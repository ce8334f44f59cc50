/*
 * Declares a loading callback and one that delivers a list of HotRoomModel; the presenter
 * interface declares no methods of its own.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.HotRoomModel;

import java.util.List;

public interface HotRoomContract {

    interface HotRoomView extends ActivityView {

        void showLoading();

        void showHotRooms(List<HotRoomModel> models);

    }

    interface HotRoomPresenter extends Presenter {

    }

}
