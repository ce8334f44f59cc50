/*
 * Raw-typed subscriber bound to a RoomRecordPresenter. It brackets a request with the view's
 * showLoading and hideLoading and, on success, passes the type it was built with to showCount,
 * ignoring the response body.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

public final class RoomRecordCallback extends BaseEntityResponseSubscriber {
    final private RoomRecordPresenter presenter;
    /**
     * Kept so success can report which type the finished request was for.
     */
    final private int type;

    public RoomRecordCallback(RoomRecordPresenter presenter,
                              int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showLoading();
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
    }

    @Override
    public void success(Object o) {
        // Every view step here is skipped once the presenter's view is detached.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showCount(type);
    }
}
