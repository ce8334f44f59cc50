/*
 * Requests the official room through the Retrofit API, with SchedulerTransformer and then
 * ErrorHandler, and shows the result on the attached view. On failure the view's loadData is
 * called instead.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.OfficialRoomContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.OfficialRoom;

public final class OfficialRoomPresenter extends BasePresenter<OfficialRoomContract.View2>
        implements OfficialRoomContract.Presenter {
    @Override
    public void onStart() {

    }

    public void loadOfficialRoom() {
        BaseEntityResponseSubscriber<OfficialRoom> subscriber =
                new BaseEntityResponseSubscriber<OfficialRoom>() {
                    @Override
                    public void success(OfficialRoom officialRoom) {
                        if (getView() == null) {
                            return;
                        }
                        // Unlike DressPresenter, a null result is passed to showOfficialRoom
                        // unchanged.
                        getView().showOfficialRoom(officialRoom);
                    }

                    @Override
                    public void failed() {
                        super.failed();
                        if (getView() == null) {
                            return;
                        }
                        // Runs after the base failure handling and only while a view is attached.
                        getView().loadData();
                    }
                };
        // The argument is fixed at "1" on every call, and callers cannot change it.
        RetrofitManager.getInstance()
                .createApi()
                .getOfficialRoom("1")
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

}
