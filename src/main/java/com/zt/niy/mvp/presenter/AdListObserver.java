/*
 * Forwards the ad list from RoomHistoryPresenter's request to its view, and drops it when
 * getView() returns null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class AdListObserver extends BaseEntityResponseSubscriber {
    final RoomHistoryPresenter presenter;

    public AdListObserver(RoomHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object entity) {
        // This is a raw cast, so an entity that is not a List throws ClassCastException.
        List result = (List) entity;
        if (presenter.getView() != null) {
            presenter.getView().showAds(result);
        }
    }
}
