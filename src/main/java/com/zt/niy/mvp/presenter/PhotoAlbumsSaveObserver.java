/*
 * Subscriber for a HotListPresenter that brackets a request with progress: start shows it, success
 * calls showLoading and completed hides it. start and completed call their super methods first,
 * and every step skips the view when getView() returns null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class PhotoAlbumsSaveObserver extends BaseResponseSubscriber {

    final HotListPresenter presenter;

    public PhotoAlbumsSaveObserver(HotListPresenter presenter) {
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
        presenter.getView().showLoading();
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
