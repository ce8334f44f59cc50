/*
 * Callback for a song-list request made by SongListPresenter. start shows the progress dialog,
 * success calls hideLoading without reading the result string, and completed hides the progress
 * dialog.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class CreateMusicFolderObserver extends BaseResponseSubscriber {

    final SongListPresenter presenter;

    public CreateMusicFolderObserver(SongListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        super.start();
        // Checked in each callback because the view may be detached before the response arrives;
        // super.start() still runs first.
        if (presenter.getView() == null) {
            return;
        }
        //显示进度条
        presenter.getView().showProgress();
    }

    @Override
    public void success(String result) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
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
