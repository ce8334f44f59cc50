/*
 * After a song list is deleted, reloads the lists through the owning SongListPresenter and shows a
 * short toast, with the progress dialog shown at start and hidden at completed. Once the view is
 * gone, each callback does nothing beyond its super call.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class DeleteMusicFolderObserver extends BaseResponseSubscriber {

    final SongListPresenter presenter;

    public DeleteMusicFolderObserver(SongListPresenter presenter) {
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
        // The reload and the toast both sit after the view check, so a detached view gets neither.
        presenter.loadSongLists();
        ToastUtils.showShort("删除歌单成功");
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
