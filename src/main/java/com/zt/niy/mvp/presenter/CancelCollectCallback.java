/*
 * Response callback that, on success, passes the response string and the stored id to the collect
 * view's showCollectError. It is skipped when no view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public class CancelCollectCallback extends BaseResponseSubscriber {

    final CollectPresenter presenter;
    /**
     * This is the id given at construction; it is passed back unchanged so the view knows which
     * entry the response concerns.
     */
    final int id;

    public CancelCollectCallback(CollectPresenter presenter, int id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void success(String s) {
        if (presenter.getView() != null) {
            presenter.getView().showCollectError(s, id);
        }
    }

}
