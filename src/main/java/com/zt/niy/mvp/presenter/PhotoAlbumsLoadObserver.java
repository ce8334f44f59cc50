/*
 * Subscriber for a HotListPresenter that casts the payload to a raw List and hands it to
 * showPhotos, unless getView() returns null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class PhotoAlbumsLoadObserver extends BaseEntityResponseSubscriber {

    final HotListPresenter presenter;

    public PhotoAlbumsLoadObserver(HotListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object value) {
        if (presenter.getView() == null) {
            return;
        }
        List photos = (List) value;
        presenter.getView().showPhotos(photos);
    }
}
