/*
 * Presenter for a DetailViewContract view with no constructor state and an empty onStart, so it
 * adds nothing beyond BasePresenter.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.DetailPresenterContract;
import com.zt.niy.mvp.contract.DetailViewContract;

public final class DetailPresenter extends BasePresenter<DetailViewContract>
        implements DetailPresenterContract {
    @Override
    public final void onStart() {

    }

}
