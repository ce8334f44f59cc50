/*
 * Pull-to-refresh handler: turns off load-more, empties the list on screen and requests the first
 * page with a null cursor; showVisitors turns load-more back on.
 */
package com.zt.niy.mvp.view.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zt.niy.room.RoomManager;

final class VisitorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    VisitorRefreshListener(RoomVisitorsActivity activity) {
        this.owner = activity;
    }

    private final RoomVisitorsActivity owner;

    @Override
    public void onRefresh() {
        owner.adapter.setEnableLoadMore(false);
        owner.records.clear();
        owner.adapter.notifyDataSetChanged();
        owner.presenter.loadVisitors(RoomManager.getInstance().getRoomId(), null);
    }
}
