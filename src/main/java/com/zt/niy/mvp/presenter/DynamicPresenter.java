/*
 * Presenter for the dynamics list. loadDynamics requests one page of ten records and passes them
 * to the view with a refresh flag, and submitReport forwards an id and a type through
 * RetrofitManager.fetchLikes. Callbacks run after the request returns, so each checks getView()
 * before touching the view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.DynamicInfoContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;

/**
 * 动态
 */
public final class DynamicPresenter extends BasePresenter<DynamicInfoContract.DynamicInfoView> implements DynamicInfoContract.DynamicInfoPresenter {


    @Override
    public void onStart() {

    }

    /**
     * 获取动态列表
     * @param page 页码
     */
    public void loadDynamics(final int page) {
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber() {
            @Override
            public void success(Object value) {
                if (getView() == null) {
                    return;
                }
                PageResponse dynamicPage = (PageResponse) value;
                // Page 1 marks a refresh, so loadDynamics(1) gives refresh true and
                // loadDynamics(2) gives false.
                boolean refresh = (page == 1);
                getView().showDynamics(dynamicPage.getRecords(), refresh);
            }

            @Override
            public void failed() {
                super.failed();
                if (getView() == null) {
                    return;
                }
                // On failure the view is told showLoading instead of being given records.
                getView().showLoading();
            }
        };

        // The second argument is the page size, fixed at ten; the stream passes
        // SchedulerTransformer, then ErrorHandler, before the callback subscribes.
        RetrofitManager.createApi().getDynamics(page, 10)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callback);
    }

    public void submitReport(String dynamicId, String type) {
        RetrofitManager.getInstance();
        // The callback's success ignores the returned value, so nothing reaches the view.
        RetrofitManager.fetchLikes(dynamicId,
                type, new BaseEntityResponseSubscriber() {
                    @Override
                    public void success(Object value) {

                    }
                });
    }
}
