/*
 * Request callback that hands the Unsettle data of a successful answer to the presenter's view
 * through showUnsettle, but only when getView is not null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Unsettle;

public class UnsettleObserver extends BaseEntityResponseSubscriber<Unsettle> {

    final UnsettlePresenter presenter;

    public UnsettleObserver(UnsettlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Unsettle unsettle) {
        if (presenter.getView() != null) {
            presenter.getView().showUnsettle(unsettle);
        }
    }

}
