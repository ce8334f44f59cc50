/*
 * Tells RoomManagePresenter's view that the room lock was cancelled, showing progress at start and
 * hiding it at completion. The response string goes unread.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class CancelRoomLockObserver extends BaseResponseSubscriber {
    final RoomManagePresenter presenter;

    public CancelRoomLockObserver(RoomManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        super.start();
        // Each view call is guarded because getView() may return null, but super.start() runs
        // either way.
        if (presenter.getView() != null) {
            presenter.getView().showProgress();
        }
    }

    @Override
    public void success(String data) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().onLockCancelled();
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }
}
