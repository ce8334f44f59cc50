/*
 * Second step of the room flow begun by CreateRoomObserver: success shows the room list from a
 * MoreRoom payload, and completed hides the progress that CreateRoomObserver showed in start.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.MoreRoom;

final class MoreRoomCallback extends BaseEntityResponseSubscriber {

    final RoomPresenter presenter;

    MoreRoomCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object value) {
        if (presenter.getView() == null) {
            return;
        }
        MoreRoom moreRoom = (MoreRoom) value;
        presenter.getView().showMoreRooms(moreRoom.getRoomList());
    }

    @Override
    public void completed() {
        super.completed();
        // super.completed() runs before the view check, so the base handling happens even when no
        // view is attached.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
