/*
 * Runs a paged room search and delivers a SearchResultBean to the SearchResultContract view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.SearchResultContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.SearchResultBean;

public final class RoomSearchPresenter extends BasePresenter<SearchResultContract.View2> implements
        SearchResultContract.Presenter {

    /**
     * Requests a fixed page size of 10 for the given keyword, page and sortId. The request passes
     * through SchedulerTransformer and then ErrorHandler before the subscriber attaches.
     */
    public void searchRooms(final String keyword, final int page, String sortId) {

        BaseEntityResponseSubscriber observer = new BaseEntityResponseSubscriber() {
            @Override
            public void success(Object entity) {
                if (getView() == null) {
                    return;
                }
                SearchResultBean resultBean = (SearchResultBean) entity;
                // The flag is true only for page 1: page 1 gives true and page 2 gives false. The
                // view receives it alongside the results.
                boolean isLoadMore = page == 1;
                getView().showSearchResult(resultBean, isLoadMore);
            }

            @Override
            public void failed() {
                // Base failure handling runs before loadData is requested from a still-attached
                // view.
                super.failed();
                if (getView() != null) {
                    getView().loadData();
                }
            }
        };

        RetrofitManager.getInstance().getApiService().searchRooms(keyword, page,
                10, sortId).compose(new
                SchedulerTransformer()).compose(new ErrorHandler()).subscribe(observer);

    }


    @Override
    public void onStart() {

    }
}
