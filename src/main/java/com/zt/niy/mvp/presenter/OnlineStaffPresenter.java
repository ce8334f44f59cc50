/*
 * Presenter for the room gain view. fetchOnlineStaff requests room gains through RetrofitManager
 * with a fixed argument of 1 and pushes the list to the view. onStart does nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.RoomGainContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.RoomGain;

import java.util.List;

public final class OnlineStaffPresenter extends BasePresenter<RoomGainContract.RoomGainView> implements RoomGainContract.RoomGainPresenter {
    public final void fetchOnlineStaff(String roomId, String groupId, String uid, String token) {
        RetrofitManager.getInstance().fetchRoomGains(roomId, groupId, uid, token, 1, new BaseEntityResponseSubscriber<List<RoomGain>>() {
            @Override
            public void success(List<RoomGain> roomGains) {
                if (getView() != null) {
                    getView().showRoomGains(roomGains);
                }
            }

            @Override
            public void onError(Throwable tr) {
                // After the base error handling, the view is told to show loading rather than an
                // error, and only if it is still attached.
                super.onError(tr);
                if (getView() != null) {
                    getView().showLoading();
                }
            }
        });
    }

    @Override
    public final void onStart() {
    }
}
