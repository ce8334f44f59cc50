/*
 * Loads a page of dynamics, ten per page, and passes the records to the view with a flag that
 * tells whether this is the first page; failures ask the view to load again. It also sends a
 * comment through RetrofitManager.fetchLikes, using a callback that ignores the result.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.DynamicListFragmentContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;

public final class DynamicListPresenter extends BasePresenter<DynamicListFragmentContract.View2> implements DynamicListFragmentContract.Presenter {

    public void loadDynamics(final int pageNo) {
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber() {
            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void success(Object responseEntity) {
                PageResponse pageResponse = (PageResponse) responseEntity;
                if (DynamicListPresenter.this.getView() != null) {
                    // z is true only for page 1: loadDynamics(1) gives true and loadDynamics(3)
                    // gives false.
                    boolean z = true;
                    if (pageNo != 1) {
                        z = false;
                    }
                    DynamicListPresenter.this.getView().showDynamics(pageResponse.getRecords(), z);
                }
            }

            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void failed() {
                super.failed();
                if (DynamicListPresenter.this.getView() != null) {
                    DynamicListPresenter.this.getView().loadData();
                }
            }
        };
        RetrofitManager.getInstance();
        // Page size is fixed at 10 and the third argument is always "1". pageNo is passed through
        // unchanged, so page numbering must start at 1 for the first-page flag to be set.
        RetrofitManager.getApi().getDynamicList(pageNo, 10, "1").compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(callback);
    }

    public void publishComment(final String id, String content) {
        // The success handler is empty, so the view gets no notice after a comment is published.
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber() {
            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void success(Object responseEntity) {
            }
        };
        RetrofitManager.getInstance();
        RetrofitManager.fetchLikes(id, content, callback);
    }

    @Override
    public void onStart()
    {

    }
}
