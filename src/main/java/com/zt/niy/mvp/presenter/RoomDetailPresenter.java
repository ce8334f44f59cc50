/*
 * Presenter that fetches one room's detail by id and hands it to the attached RoomDetailView, with
 * the view's progress indicator shown for the length of the request. getRoomDetail builds an
 * anonymous subscriber, runs the API call through the scheduler and error-handling transformers,
 * and then subscribes that subscriber.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.RoomDetailContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.RoomDetail;

public final class RoomDetailPresenter extends BasePresenter<RoomDetailContract.RoomDetailView> implements RoomDetailContract.RoomDetailPresenter {

    @Override
    public void onStart() {

    }

    public void getRoomDetail(String id) {
        RetrofitManager.getInstance();
        // Each callback reads getView() again because the view can detach while the request is in
        // flight. When the view is null, the result or progress change is simply dropped.
        BaseEntityResponseSubscriber callBack = new BaseEntityResponseSubscriber<RoomDetail>() {
            @Override
            public void success(RoomDetail roomDetail) {
                if (getView() != null) {
                    getView().showRoomDetail(roomDetail);
                }
            }

            @Override
            public void start() {
                super.start();
                if (getView() != null) {
                    getView().showProgress();
                }
            }

            @Override
            public void completed() {
                super.completed();
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        };
        RetrofitManager.createApi().getRoomDetail(id)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callBack);
    }
}
