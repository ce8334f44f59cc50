/*
 * Subscriber for a signature update under SignInPresenter, with progress shown for the length of
 * the request. On success it stores the returned user info and shows the title given at
 * construction.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.utils.LoginInfoUtils;

public final class UpdateSignatureObserver extends BaseEntityResponseSubscriber {
    final SignInPresenter presenter;
    final String title;

    public UpdateSignatureObserver(SignInPresenter presenter, String title) {
        this.presenter = presenter;
        this.title = title;
    }

    @Override
    public void success(Object entity) {
        // The raw subscriber type delivers an Object, so a response that is not UserAndRoomInfo
        // throws ClassCastException here, before the view check.
        UserAndRoomInfo info = (UserAndRoomInfo) entity;
        // The stored login info is updated only while a view is attached.
        if (presenter.getView() != null) {
            LoginInfoUtils.updateUserInfo(info);
            presenter.getView().showTitle(title);
        }
    }

    @Override
    public void start() {
        super.start();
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
