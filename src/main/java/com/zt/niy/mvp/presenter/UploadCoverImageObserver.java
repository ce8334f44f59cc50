/*
 * Subscriber for a room cover upload, with progress shown for the length of the request. On
 * success it passes the returned cover image to the view's onRoomImageChanged, when a view is
 * attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.UpdateRoomImage;

public final class UploadCoverImageObserver extends BaseEntityResponseSubscriber {
    final RoomManagePresenter presenter;

    public UploadCoverImageObserver(RoomManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object entity) {
        // This is an unchecked cast from the raw type. A different entity type throws
        // ClassCastException even when no view is attached.
        UpdateRoomImage image = (UpdateRoomImage) entity;
        if (presenter.getView() != null) {
            presenter.getView().onRoomImageChanged(image.getCoverImage());
        }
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
