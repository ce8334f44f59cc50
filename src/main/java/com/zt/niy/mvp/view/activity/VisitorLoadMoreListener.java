/*
 * Requests the next visitor page using the last shown record's sortId as the cursor, and turns off
 * swipe-to-refresh until showVisitors or showLoading turns it back on.
 */
package com.zt.niy.mvp.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.room.RoomManager;

final class VisitorLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    VisitorLoadMoreListener(RoomVisitorsActivity activity) {
        this.owner = activity;
    }

    private final RoomVisitorsActivity owner;


    @Override
    public void onLoadMoreRequested() {
        owner.mSrl.setEnabled(false);
        owner.presenter.loadVisitors(RoomManager.getInstance().getRoomId(), owner.records.get(owner.records.size() - 1).getSortId());
    }


}
