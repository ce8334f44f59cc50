/*
 * Feeds a RoomManagePresenter's forbid-list request to the view. start shows the progress dialog,
 * success casts the entity to a raw List and passes it to showForbidList, and completed hides the
 * dialog. Each callback makes its view call only while a view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class LoadForbidListObserver extends BaseEntityResponseSubscriber {
    final RoomManagePresenter presenter;

    public LoadForbidListObserver(RoomManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object entity) {
        List results = (List) entity;
        if (presenter.getView() != null) {
            presenter.getView().showForbidList(results);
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
