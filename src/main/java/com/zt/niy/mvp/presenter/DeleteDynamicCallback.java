/*
 * Subscriber holding a DynamicCommentPresenter and a dynamic id; on success it calls showLoading
 * on the presenter's view, or does nothing when getView() returns null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class DeleteDynamicCallback extends BaseResponseSubscriber {

    final DynamicCommentPresenter presenter;

    final String dynamicId;

    public DeleteDynamicCallback(DynamicCommentPresenter presenter,String dynamicId) {
        this.presenter = presenter;
        this.dynamicId=dynamicId;

    }

    @Override
    public void success(String value) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showLoading();
    }
}
