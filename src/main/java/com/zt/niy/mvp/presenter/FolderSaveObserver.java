/*
 * Shows the progress dialog while a ListPresenter save request runs and calls the view's
 * showLoading once it succeeds, ignoring the result string. The dialog is hidden from the
 * onComplete override, after super.onComplete() has run.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class FolderSaveObserver extends BaseResponseSubscriber {

    final ListPresenter presenter;

    public FolderSaveObserver(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(String result) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showLoading();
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
    public void onComplete() {
        super.onComplete();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
