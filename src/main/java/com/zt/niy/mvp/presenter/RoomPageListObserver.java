/*
 * Subscriber for the recent-room page request that casts the result to a raw List and passes it to
 * showRecentRooms. On failure it calls loadData on any attached view.
 */
package com.zt.niy.mvp.presenter;

import android.text.TextUtils;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

final class RoomPageListObserver extends BaseEntityResponseSubscriber {
    final RoomPageListPresenter presenter;
    final String keyword;

    RoomPageListObserver(RoomPageListPresenter presenter) {
        this.presenter = presenter;
        this.keyword = null;
    }

    @Override
    public void success(Object entity) {
        List result = (List) entity;
        if (presenter.getView() == null) {
            return;
        }
        // The flag passed to showRecentRooms is true when keyword is null or empty and false
        // otherwise. The constructor sets keyword to null.
        if (TextUtils.isEmpty(keyword)) {
            presenter.getView().showRecentRooms(result, true);
        } else {
            presenter.getView().showRecentRooms(result, false);
        }
    }

    @Override
    public void failed() {
        super.failed();
        if (presenter.getView() != null) {
            presenter.getView().loadData();
        }
    }
}
