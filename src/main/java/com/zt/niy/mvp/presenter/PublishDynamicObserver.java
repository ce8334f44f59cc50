/*
 * Passes the MyDynamicBean from a DynamicPresenter2 request to the view's showDynamic. The
 * progress dialog is shown from the onStart override, after super.onStart(), and hidden in
 * completed. Each view call happens only while a view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.MyDynamicBean;

public final class PublishDynamicObserver extends BaseEntityResponseSubscriber {
    final DynamicPresenter2 presenter;

    public PublishDynamicObserver(DynamicPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object entity) {
        // The cast precedes the view check and so runs even when no view is attached.
        MyDynamicBean bean = (MyDynamicBean) entity;
        if (presenter.getView() != null) {
            presenter.getView().showDynamic(bean);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter.getView() != null) {
            presenter.getView().showProgress();
        }
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }
}
