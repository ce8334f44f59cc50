/*
 * Loads paged dynamic records and fires a likes request. loadPages sends a map of text request
 * bodies to getDynamics through the scheduler and error transformers and hands the page's records
 * to the DynamicListView. fetchData passes a subscriber whose success does nothing to
 * RetrofitManager.fetchLikes, which starts the request itself.
 */
package com.zt.niy.mvp.presenter;

import android.text.TextUtils;

import com.zt.niy.mvp.contract.DynamicListContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;

import java.util.HashMap;

import okhttp3.RequestBody;

public final class PageListPresenter extends BasePresenter<DynamicListContract.DynamicListView> implements DynamicListContract.DynamicListPresenter {
    @Override
    public final void onStart() {

    }

    public final void loadPages(final String keyword, String userId) {
        RetrofitManager.getInstance();
        final BaseEntityResponseSubscriber subscriber = new BaseEntityResponseSubscriber() {
            @Override
            public final void success(Object entity) {
                PageResponse pageResponse = (PageResponse) entity;
                if (null == getView()) return;
                // add is true only when keyword is null or empty: loadPages(null, id) passes true
                // and loadPages("a", id) passes false. keyword is final so the anonymous
                // subscriber can read it.
                final boolean add = TextUtils.isEmpty(keyword);
                getView().showDynamics(pageResponse.getRecords(), add);
            }

            @Override
            public final void failed() {
                // On failure the base failed handling runs first, then the view is switched to its
                // loading state.
                super.failed();
                if (null == getView()) return;
                getView().showLoading();
            }
        };
        final HashMap<String, RequestBody> params = new HashMap<>();
        params.put("userId", RetrofitManager.textBody(userId));
        params.put("pageSize",RetrofitManager.textBody(""));
        // The keyword entry is added only when keyword is non-empty, the same test that sets the
        // add flag in success.
        if (!TextUtils.isEmpty(keyword))
            params.put("", RetrofitManager.textBody(keyword));
        RetrofitManager.createApi().getDynamics(params)
                .compose(new SchedulerTransformer()).compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    public final void fetchData(String type, String subjectId) {
        final BaseEntityResponseSubscriber subscriber = new BaseEntityResponseSubscriber() {
            @Override
            public final void success(Object entity) {

            }

        };
        // Unlike loadPages, the subscriber is handed straight to RetrofitManager rather than
        // subscribed to an observable here.
        RetrofitManager.getInstance().fetchLikes(type, subjectId, subscriber);
    }
}
