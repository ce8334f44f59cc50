/*
 * Presenter for the online staff view; fetchSessions requests staff for the given id and
 * SessionCallback delivers the records, while onStart does nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.OnlineStaffContract;
import com.zt.niy.retrofit.RetrofitManager;

public final class SessionPresenter extends BasePresenter<OnlineStaffContract.OnlineStaffView> implements OnlineStaffContract.OnlineStaffPresenter {
    public final void fetchSessions(String id) {
        RetrofitManager.getInstance().fetchRoomStaff(id, new SessionCallback(this));
    }

    @Override
    public final void onStart() {
    }
}
