/*
 * Subscriber holding a DynamicCommentPresenter and a list position. On success it casts the
 * payload to DynamicRecomment and passes it to showRecomment together with that position, so a
 * callback built with position 4 ends in showRecomment(recomment, 4).
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.DynamicRecomment;

public final class ReReplyCallback extends BaseEntityResponseSubscriber {

    final DynamicCommentPresenter presenter;

    final int position;

    public ReReplyCallback(DynamicCommentPresenter presenter,int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void success(Object value) {
        if (presenter.getView() == null) {
            return;
        }
        DynamicRecomment recomment = (DynamicRecomment) value;
        presenter.getView().showRecomment(recomment,position);
    }
}
