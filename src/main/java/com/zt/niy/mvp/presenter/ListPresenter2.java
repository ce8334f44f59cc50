/*
 * Presenter for an OtherPhotoView with no fields, no constructor and an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.OtherPhotoContract;

public final class ListPresenter2
        extends BasePresenter<OtherPhotoContract.OtherPhotoView>
        implements OtherPhotoContract.OtherPhotoPresenter {
    @Override
    public final void onStart() {

    }
}
