/*
 * Handles the reply to a room request from RoomDetailPresenter: progress shows from start to
 * completion, and on success the view gets the room id stored at construction, while the reply
 * string is ignored.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class CollectCallback extends BaseResponseSubscriber {
    private final RoomDetailPresenter presenter;
    private final int roomId;

    public CollectCallback(RoomDetailPresenter presenterImpl, int roomId) {

        this.presenter = presenterImpl;
        this.roomId = roomId;
    }

    @Override
    public void success(String s) {
        // The view can be detached before the reply arrives, so each callback checks it first.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showRoomId(roomId);
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() != null) {
            presenter.getView().showProgress();
        }
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }
}
