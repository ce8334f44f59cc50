/*
 * Subscriber for renaming a room, with progress shown for the length of the request. On success it
 * passes the name given at construction to onRoomNameChanged, not anything taken from the
 * response. Each view call is skipped when no view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class UpdateRoomNameObserver extends BaseResponseSubscriber {
    final RoomManagePresenter presenter;
    /**
     * The new name is kept here because success ignores the response string.
     */
    final String message;

    public UpdateRoomNameObserver(RoomManagePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() != null) {
            presenter.getView().showProgress();
        }
    }

    @Override
    public void success(String data) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().onRoomNameChanged(message);
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }
}
