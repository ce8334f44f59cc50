/*
 * Requests a page of integral records through RetrofitManager.fetchIntegralPage with the given
 * type and a fixed second argument of 2. It then shows the records on the attached view with a
 * refresh flag, and on failure it calls the view's loadData.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.IntegralFragmentContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;
import com.zt.niy.retrofit.entity.Integral;

public final class RoomPagePresenter extends BasePresenter<IntegralFragmentContract.View2>
        implements IntegralFragmentContract.Presenter {
    @Override
    public void onStart() {

    }

    public void loadRecordsByType(int type) {
        RetrofitManager.getInstance()
                .fetchIntegralPage(type, 2,
                        new BaseEntityResponseSubscriber<PageResponse<Integral>>() {
                            @Override
                            public void success(PageResponse<Integral> pageInfo) {
                                if (getView() == null) {
                                    return;
                                }
                                // Only type 1 counts as a refresh: type 1 gives isRefresh true,
                                // and type 2 gives false.
                                boolean isRefresh = (type == 1);
                                // pageInfo must be non-null, since getRecords is called on it
                                // directly.
                                getView().showIntegrals(pageInfo.getRecords(), isRefresh);
                            }

                            @Override
                            public void failed() {
                                // The base failure handling runs even when the view is gone.
                                super.failed();
                                if (getView() == null) {
                                    return;
                                }
                                getView().loadData();
                            }
                        });
    }
}
