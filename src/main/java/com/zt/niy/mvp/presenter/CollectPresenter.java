/*
 * Loads the collect list one page at a time through the API service and hands each page to the
 * view, flagging page 1 separately. Requests pass through SchedulerTransformer and then
 * ErrorHandler before reaching the subscriber. An inner CancelCollectCallback is also provided,
 * bound to this presenter, so cancel responses reach the same view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.CollectContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.CollectBean;

public class CollectPresenter extends BasePresenter<CollectContract.View> implements CollectContract.Presenter {

    /**
     * Requests the given page with a fixed size of 10. On failure, after the base handling, it
     * asks the view to loadData.
     */
    public void loadCollects(final int page) {
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber<CollectBean> subscriber = new BaseEntityResponseSubscriber<CollectBean>() {
            @Override
            public void success(CollectBean collectBean) {
                if (getView() != null) {
                    // Page 1 passes true to showCollect; any other page, for example 2, passes
                    // false.
                    if (page == 1) {
                        getView().showCollect(collectBean, true);
                    } else {
                        getView().showCollect(collectBean, false);
                    }
                }
            }

            @Override
            public void failed() {
                super.failed();
                if (getView() != null) {
                    getView().loadData();
                }
            }
        };
        // The subscriber is built before the call so it can be passed to subscribe. The compose
        // calls apply in order: scheduling first, then error handling.
        RetrofitManager.getApiService().getCollectList(page, 10).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(subscriber);
    }

    @Override
    public void onStart() {
    }

    /**
     * The cancel-collect callback as the collect list creates it on this presenter
     * (presenter.new CancelCollectCallback(position)).
     */
    public final class CancelCollectCallback extends com.zt.niy.mvp.presenter.CancelCollectCallback {
        public CancelCollectCallback(int id) {
            // Passes the enclosing presenter, so the callback reads this presenter's view rather
            // than another instance's.
            super(CollectPresenter.this, id);
        }
    }

}
