/*
 * Loads a page of dynamics and sends a like request for a dynamic. loadPageRecords builds a map of
 * text request bodies, sends it through the Retrofit API with SchedulerTransformer and then
 * ErrorHandler, and passes the page records to the view with a refresh flag. On failure the view's
 * loadData is called. reportDynamic forwards its arguments to RetrofitManager.likeDynamic with a
 * subscriber whose success does nothing.
 */
package com.zt.niy.mvp.presenter2;

import android.text.TextUtils;

import com.zt.niy.mvp.contract2.DynamicListContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.LikesBean;
import com.zt.niy.retrofit.response.PageResponse;

import java.util.HashMap;
import java.util.Map;

public final class ReportPresenter extends BasePresenter<DynamicListContract.View2>
        implements DynamicListContract.Presenter {
    @Override
    public void onStart() {

    }

    public void loadPageRecords(String keyword) {
        BaseEntityResponseSubscriber<PageResponse> subscriber =
                new BaseEntityResponseSubscriber<PageResponse>() {
                    @Override
                    public void success(PageResponse pageInfo) {
                        if (getView() == null) {
                            return;
                        }
                        // Null or empty keyword gives isRefresh true, which is the same test that
                        // leaves the keyword field out of the request below.
                        boolean isRefresh = TextUtils.isEmpty(keyword);
                        // getRecords is called directly, so pageInfo must be non-null on success.
                        getView().showDynamics(pageInfo.getRecords(), isRefresh);
                    }

                    @Override
                    public void failed() {
                        super.failed();
                        if (getView() == null) {
                            return;
                        }
                        getView().loadData();
                    }
                };
        Map<String, okhttp3.RequestBody> binds = new HashMap<>();
        binds.put("deviceType", RetrofitManager.textBody(""));
        binds.put("pageSize", RetrofitManager.textBody(""));
        // The keyword part is added only when non-empty.
        if (!TextUtils.isEmpty(keyword)) {
            binds.put("", RetrofitManager.textBody(keyword));
        }
        RetrofitManager.getInstance()
                .createApi()
                .getDynamicList(binds)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * The response LikesBean is discarded, so this call does not update the view.
     */
    public void reportDynamic(String dynamicId, String reason) {
        RetrofitManager.getInstance()
                .likeDynamic(dynamicId, reason, new BaseEntityResponseSubscriber<LikesBean>() {
                    @Override
                    public void success(LikesBean likes) {
                    }
                });
    }
}
