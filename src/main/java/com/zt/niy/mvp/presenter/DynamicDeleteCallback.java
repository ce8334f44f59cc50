/*
 * Subscriber created with a DynamicPresenter and the DynamicInfo it concerns; on success it
 * ignores the response string and shows that stored info on the view, unless getView() returns
 * null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.DynamicInfo;

public final class DynamicDeleteCallback extends BaseResponseSubscriber {

    final DynamicPresenter presenter;

    final DynamicInfo info;

    public DynamicDeleteCallback(DynamicPresenter presenter, DynamicInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void success(String value) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showDynamicInfo(info);
    }
}
