/*
 * Presenter for the trade-detail view that loads pages of ten records through getTradeDetails and
 * passes the records to showTradeDetails with a refresh flag; failure calls showLoading instead.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.TradeDetailContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;

public final class RoomListPresenter extends BasePresenter<TradeDetailContract.TradeDetailView> implements TradeDetailContract.TradeDetailPresenter {

    @Override
    public void onStart() {

    }

    public void loadRooms(final int page) {
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber() {

            @Override
            public void failed() {
                super.failed();
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void success(Object value) {
                if (getView() == null) {
                    return;
                }
                PageResponse rooms = (PageResponse) value;
                // Page 1 marks a refresh, so loadRooms(1) gives true and loadRooms(3) gives false.
                boolean refresh = (page == 1);
                getView().showTradeDetails(rooms.getRecords(), refresh);
            }
        };

        // Ten is the fixed page size; the stream passes SchedulerTransformer, then ErrorHandler,
        // before the callback subscribes.
        RetrofitManager.createApi().getTradeDetails(page,10)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callback);
    }
}
