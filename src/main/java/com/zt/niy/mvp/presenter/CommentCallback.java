/*
 * Subscriber that passes a comment to the view of a DynamicCommentPresenter: success casts the
 * payload to DynamicComment and hands it to showComment, and does nothing when getView() returns
 * null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.DynamicComment;

public final class CommentCallback extends BaseEntityResponseSubscriber {

    final DynamicCommentPresenter presenter;

    public CommentCallback(DynamicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object value) {
        if (presenter.getView() == null) {
            return;
        }
        DynamicComment comment = (DynamicComment) value;
        presenter.getView().showComment(comment);
    }
}
