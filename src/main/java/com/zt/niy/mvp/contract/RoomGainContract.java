/*
 * Declares a loading callback and one delivering a list of RoomGain; the presenter interface adds
 * nothing to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.RoomGain;

import java.util.List;

public interface RoomGainContract {

    interface RoomGainView extends ActivityView {

        void showLoading();

        void showRoomGains(List<RoomGain> list);

    }

    interface RoomGainPresenter extends Presenter {

    }

}
