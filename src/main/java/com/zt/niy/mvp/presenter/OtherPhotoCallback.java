/*
 * Passes a photo list from a ListPresenter2 request to the view's showOtherPhotos after casting
 * the entity to a raw List. The progress dialog is shown at start and hidden at completed, and
 * each step is skipped while no view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class OtherPhotoCallback extends BaseEntityResponseSubscriber {
    final ListPresenter2 presenter;

    public OtherPhotoCallback(ListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(Object entity) {
        List photos = (List) entity;
        if (null == presenter.getView()) return;
        presenter.getView().showOtherPhotos(photos);
    }

    @Override
    public final void start() {
        super.start();
        if (null == presenter.getView()) return;
        presenter.getView().showProgress();
    }

    @Override
    public final void completed() {
        super.completed();
        if (null == presenter.getView()) return;
        presenter.getView().hideProgress();
    }
}
