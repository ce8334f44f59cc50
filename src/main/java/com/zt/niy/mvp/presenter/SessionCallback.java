/*
 * Subscriber for the room staff request started by SessionPresenter: on success the staff records
 * go to the view, and on failure the view is told to show loading after the base handling.
 */
package com.zt.niy.mvp.presenter;

import android.text.TextUtils;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.OnlineStaff;

import java.util.List;

final class SessionCallback extends BaseEntityResponseSubscriber<List<OnlineStaff.RecordsBean>> {
    final SessionPresenter presenter;
    /**
     * Set to null by the only constructor.
     */
    final String value;

    SessionCallback(SessionPresenter presenter) {
        this.presenter = presenter;
        this.value = null;
    }

    @Override
    public final void success(List<OnlineStaff.RecordsBean> sessions) {
        if (presenter.getView() != null) {
            TextUtils.isEmpty(value);
            presenter.getView().showOnlineStaff(sessions);
        }
    }

    @Override
    public final void failed() {
        super.failed();
        if (presenter.getView() != null) {
            presenter.getView().showLoading();
        }
    }
}
