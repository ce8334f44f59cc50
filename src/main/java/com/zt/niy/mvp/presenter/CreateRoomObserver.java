/*
 * Starts the room flow. start shows progress, and on success a second request, fetchMoreRooms, is
 * made with a MoreRoomCallback on the same presenter; that callback hides the progress when it
 * completes.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class CreateRoomObserver extends BaseResponseSubscriber {

    final RoomPresenter presenter;

    public CreateRoomObserver(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(String result) {
        RetrofitManager.getInstance();
        RetrofitManager.fetchMoreRooms(new MoreRoomCallback(presenter));
    }

    @Override
    public void start() {
        super.start();
        presenter.getView().showProgress();
    }

    @Override
    public void failed() {
        // On failure no second request runs, so the progress shown in start is hidden here
        // instead.
        super.failed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }

}
