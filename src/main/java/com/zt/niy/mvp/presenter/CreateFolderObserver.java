/*
 * Subscriber that works like the add-music observer but for folder creation: progress shows on
 * start, onFolderCreated fires on success and progress hides on completion. Each step first checks
 * that the presenter still has a view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class CreateFolderObserver extends BaseResponseSubscriber {
    final RoomListPresenter2 presenter;

    public CreateFolderObserver(RoomListPresenter2 presenter) {
        this.presenter = presenter;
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
        presenter.getView().onFolderCreated();
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }
}
