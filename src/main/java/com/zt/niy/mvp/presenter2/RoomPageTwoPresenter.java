/*
 * Matches RoomPagePresenter except that it passes 3 as fetchIntegralPage's second argument. It
 * shows the integral records with a refresh flag on the attached view and calls loadData on
 * failure.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.IntegralFragment2Contract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;
import com.zt.niy.retrofit.entity.Integral;

public final class RoomPageTwoPresenter extends BasePresenter<IntegralFragment2Contract.View2>
        implements IntegralFragment2Contract.Presenter {
    @Override
    public void onStart() {

    }

    public void loadRecordsByTypeTwo(int type) {
        RetrofitManager.getInstance()
                .fetchIntegralPage(type, 3,
                        new BaseEntityResponseSubscriber<PageResponse<Integral>>() {
                            @Override
                            public void success(PageResponse<Integral> pageInfo) {
                                if (getView() == null) {
                                    return;
                                }
                                // Only type 1 counts as a refresh, so type 1 gives true and any
                                // other type gives false.
                                boolean isRefresh = (type == 1);
                                // pageInfo must be non-null, because getRecords is called on it
                                // directly.
                                getView().showIntegrals(pageInfo.getRecords(), isRefresh);
                            }

                            @Override
                            public void failed() {
                                // The base failure handling runs first, then loadData runs only if
                                // a view is attached.
                                super.failed();
                                if (getView() == null) {
                                    return;
                                }
                                getView().loadData();
                            }
                        });
    }
}
