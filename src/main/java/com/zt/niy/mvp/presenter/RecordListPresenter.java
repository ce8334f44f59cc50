/*
 * Loads paged integral records through fetchIntegralPage and passes each page's records to the
 * view, flagging page 1 as a refresh. On failure it asks the view to loadData.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IntegralContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;
import com.zt.niy.retrofit.entity.Integral;

public class RecordListPresenter extends BasePresenter<IntegralContract.View2> implements IntegralContract.Presenter {

    /**
     * page is read inside the anonymous subscriber, so it is declared final; pageSize is only
     * forwarded to the request.
     */
    public void loadRecords(final int page, int pageSize) {
        RetrofitManager.getInstance().fetchIntegralPage(page, pageSize, new BaseEntityResponseSubscriber<PageResponse<Integral>>() {

            @Override
            public void success(PageResponse<Integral> model) {
                if (getView() != null) {
                    // For example, page 1 gives refresh true and page 2 gives false. The flag
                    // depends only on the page number, not on how many records came back.
                    boolean refresh = page == 1;
                    getView().showIntegrals(model.getRecords(), refresh);
                }
            }

            @Override
            public void failed() {
                super.failed();
                if (getView() != null) {
                    getView().loadData();
                }
            }
        });
    }

    @Override
    public void onStart() {
    }

}
