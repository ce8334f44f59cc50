/*
 * Passes the music list for a folder, fetched by a ListPresenter, to the view's showMusic. The
 * response entity is cast to a raw List, so element types are not checked here, and a null body
 * reaches showMusic as null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class FolderDetailObserver extends BaseEntityResponseSubscriber {

    final ListPresenter presenter;

    public FolderDetailObserver(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object value) {
        List musicList = (List) value;
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showMusic(musicList);
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView();
    }
}
