/*
 * Subscriber for a song-list rename request on SongListPresenter. It shows the view's progress on
 * start, then on success reloads the song lists and toasts, and it hides progress on completion.
 * Each step first checks that a view is still attached and skips its view work when none is.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class RenameMusicFolderObserver extends BaseResponseSubscriber {

    final SongListPresenter presenter;

    public RenameMusicFolderObserver(SongListPresenter presenter) {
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
        presenter.loadSongLists();
        ToastUtils.showShort("重命名歌单成功");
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
