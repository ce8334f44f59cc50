/*
 * Callback for a request tied to one room. On success the RoomAndRelation result is shown on the
 * StrangerRecentPresenter's view, together with the room id given at construction. On failure the
 * view is asked to reload.
 */
package com.zt.niy.mvp.presenter2;

import com.netease.nim.uikit.common.retrofit.entity.RoomAndRelation;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

public final class StrangerListObserver extends BaseEntityResponseSubscriber {
    final StrangerRecentPresenter presenter;
    final String roomId;

    public StrangerListObserver(StrangerRecentPresenter presenter, String roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
    }

    @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
    public void success(Object responseEntity) {
        // The cast is unchecked, so any other entity type throws ClassCastException here.
        RoomAndRelation relation = (RoomAndRelation) responseEntity;
        if (presenter.getView() != null) {
            presenter.getView().showRelation(relation, roomId);
        }
    }

    @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
    public void failed() {
        super.failed();
        if (presenter.getView() != null) {
            presenter.getView().reloadData();
        }
    }
}
