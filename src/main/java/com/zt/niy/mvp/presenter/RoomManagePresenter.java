/*
 * Uploads a room cover image and wraps the request in progress feedback on the RoomManageView. The
 * request comes from the API service, goes through SchedulerTransformer and then
 * ResultTransformer, and an inline subscriber handles it. That subscriber shows progress on start,
 * shows a short toast on success and hides progress on completion. Each view call is skipped when
 * no view is attached.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.mvp.contract.RoomManageContract;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class RoomManagePresenter extends BasePresenter<RoomManageContract.RoomManageView> implements
        RoomManageContract.RoomManagePresenter {

    public RoomManagePresenter(LoginSession apiService) {
        super.apiService = apiService;
    }

    public void uploadRoomCover(String filePath, int offsetX, int offsetY, int
            imageWidth) {

        BaseResponseSubscriber observer = new BaseResponseSubscriber() {

            @Override
            public void start() {
                super.start();
                if (getView() != null) {
                    getView().showProgress();
                }
            }

            @Override
            public void success(String data) {
                ToastUtils.showShort("");
            }

            @Override
            public void completed() {
                super.completed();
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        };
        // ResultTransformer is composed after SchedulerTransformer, and the subscriber attaches
        // last. filePath, the two offsets and imageWidth are passed to uploadRoomCover unchanged.
        RetrofitManager.getInstance().getApiService().uploadRoomCover(filePath, offsetX, offsetY, imageWidth).compose(new SchedulerTransformer()).compose(new ResultTransformer()).subscribe(observer);

    }


    @Override
    public void onStart() {

    }
}
