/*
 * Subscriber for sharing a song list through SongListPresenter. Progress is shown on start and
 * hidden on completion, and success asks the view to refresh its folders. With no view attached,
 * each step does only its base class call.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class ShareMusicFolderObserver extends BaseResponseSubscriber {

    final SongListPresenter presenter;

    public ShareMusicFolderObserver(SongListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showProgress();
    }

    @Override
    public void success(String result) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().refreshFolders();
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
