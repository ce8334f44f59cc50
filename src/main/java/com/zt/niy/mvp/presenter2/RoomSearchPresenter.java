/*
 * Searches sessions by room name through RetrofitManager.fetchSessions with a fixed second
 * argument of 1. It shows the records on the attached view with a refresh flag, and on failure it
 * calls loadData.
 */
package com.zt.niy.mvp.presenter2;

import android.text.TextUtils;

import com.zt.niy.mvp.contract2.SessionListContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;
import com.zt.niy.retrofit.entity.Session;

public final class RoomSearchPresenter extends BasePresenter<SessionListContract.View2>
        implements SessionListContract.Presenter {
    @Override
    public void onStart() {

    }

    public void searchRoomPage(String roomName) {
        RetrofitManager.getInstance()
                .fetchSessions(roomName, 1,
                        new BaseEntityResponseSubscriber<PageResponse<Session>>() {
                            @Override
                            public void success(PageResponse<Session> pageResponse) {
                                if (getView() == null) {
                                    return;
                                }
                                // An empty or null search term gives isRefresh true, and any
                                // non-empty name gives false.
                                boolean isRefresh = TextUtils.isEmpty(roomName);
                                // pageResponse must be non-null on success, because getRecords is
                                // called on it directly.
                                getView().showSessions(pageResponse.getRecords(),
                                        isRefresh);
                            }

                            @Override
                            public void failed() {
                                // The base failure handling runs first, and loadData runs only
                                // while a view is attached.
                                super.failed();
                                if (getView() == null) {
                                    return;
                                }
                                getView().loadData();
                            }
                        });
    }
}
