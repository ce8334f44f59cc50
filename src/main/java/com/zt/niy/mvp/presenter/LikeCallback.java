/*
 * Subscriber for a DynamicCommentPresenter that casts the payload to LikesBean and passes its type
 * value to showCommentCount, doing nothing when getView() returns null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.LikesBean;

public final class LikeCallback extends BaseEntityResponseSubscriber {

    final DynamicCommentPresenter presenter;

    public LikeCallback(DynamicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object value) {
        if (presenter.getView() == null) {
            return;
        }
        LikesBean bean = (LikesBean) value;
        presenter.getView().showCommentCount(bean.getType());
    }
}
