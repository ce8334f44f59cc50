/*
 * Subscriber for following a post's author. On success it ignores the response entity and passes
 * the DynamicInfo captured at construction to the view's showDynamic, when a view is attached.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.DynamicInfo;

public final class FollowAuthorCallback extends BaseEntityResponseSubscriber {
    final DynamicListPresenter presenter;
    final DynamicInfo info;

    public FollowAuthorCallback(DynamicListPresenter presenter, DynamicInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
    public void success(Object responseEntity) {
        if (presenter.getView() != null) {
            presenter.getView().showDynamic(info);
        }
    }
}
