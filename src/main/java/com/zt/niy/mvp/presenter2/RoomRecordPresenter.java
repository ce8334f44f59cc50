/*
 * Fetches session records for a room through RetrofitManager.fetchSessions with a fixed second
 * argument of 2. It shows the records on the attached view with a refresh flag, and on failure it
 * calls loadData.
 */
package com.zt.niy.mvp.presenter2;

import android.text.TextUtils;

import com.zt.niy.mvp.contract2.SessionFragmentContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;
import com.zt.niy.retrofit.entity.Session;

public final class RoomRecordPresenter extends BasePresenter<SessionFragmentContract.View2>
        implements SessionFragmentContract.Presenter {
    @Override
    public void onStart() {

    }

    public void loadRoomRecords(String roomId) {
        RetrofitManager.getInstance()
                .fetchSessions(roomId, 2,
                        new BaseEntityResponseSubscriber<PageResponse<Session>>() {
                            @Override
                            public void success(PageResponse<Session> pageInfo) {
                                if (getView() == null) {
                                    return;
                                }
                                // refresh is true only when roomId is null or empty, so "" gives
                                // true and any non-empty id gives false.
                                boolean isRefresh = TextUtils.isEmpty(roomId);
                                // pageInfo must be non-null on success, since getRecords is called
                                // on it.
                                getView().showSessions(pageInfo.getRecords(), isRefresh);
                            }

                            @Override
                            public void failed() {
                                // The base failure handling runs before the view check.
                                super.failed();
                                if (getView() == null) {
                                    return;
                                }
                                getView().loadData();
                            }
                        });
    }
}
