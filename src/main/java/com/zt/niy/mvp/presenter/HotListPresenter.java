/*
 * Presenter for the photo view, with an empty onStart; PhotoAlbumsLoadObserver and
 * PhotoAlbumsSaveObserver reach its view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.PhotoContract;

public final class HotListPresenter extends BasePresenter<PhotoContract.PhotoView> implements PhotoContract.PhotoPresenter {

    @Override
    public void onStart() {

    }
}
