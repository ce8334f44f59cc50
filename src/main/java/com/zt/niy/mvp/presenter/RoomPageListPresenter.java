/*
 * Builds a map of multipart text fields for the recent-rooms request. It then subscribes a
 * RoomPageListObserver to that request after SchedulerTransformer and ErrorHandler.
 */
package com.zt.niy.mvp.presenter;

import android.text.TextUtils;

import com.zt.niy.mvp.contract.RecentRoomContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;

import java.util.HashMap;

import okhttp3.RequestBody;

public final class RoomPageListPresenter extends BasePresenter<RecentRoomContract.View2> implements
        RecentRoomContract.Presenter {

    public void loadPageList() {
        RoomPageListObserver observer = new RoomPageListObserver(this);
        // Each value is wrapped with RetrofitManager.textBody, so the map holds RequestBody parts
        // keyed by field name. pageSize is always sent.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("pageSize", RetrofitManager.textBody(""));
        if (!TextUtils.isEmpty(null)) {
            map.put("", RetrofitManager.textBody(null));
        }

        RetrofitManager.getInstance().getApiService().getRecentRooms(map).compose
                (new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(observer);
    }


    @Override
    public void onStart() {

    }
}
