/*
 * Loads one page of comments for a dynamic and passes the records to the attached view; failures
 * ask the view to load again. The request is a map of text request bodies sent through the API
 * with scheduler and error-handling transformers. An empty cursor marks the first page, and the
 * view gets that fact as its start flag.
 */
package com.zt.niy.mvp.presenter2;

import android.text.TextUtils;

import com.zt.niy.mvp.contract2.DynamicPointContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;

import java.util.HashMap;

import okhttp3.RequestBody;

public final class DynamicCommentPresenter extends BasePresenter<DynamicPointContract.View2> implements DynamicPointContract.Presenter {

    public void loadComments(final String id, final String cursor) {
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber() {
            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void success(Object responseEntity) {
                PageResponse pageResponse = (PageResponse) responseEntity;
                if (DynamicCommentPresenter.this.getView() != null) {
                    // The cursor is captured from loadComments: loadComments(id, null) or an empty
                    // cursor gives start = true, and any non-empty cursor gives false.
                    boolean start = TextUtils.isEmpty(cursor);
                    DynamicCommentPresenter.this.getView().showPoints(pageResponse.getRecords(), start);
                }
            }

            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void failed() {
                // super.failed() runs first; the view is asked to reload only if it is still
                // attached.
                super.failed();
                if (DynamicCommentPresenter.this.getView() != null) {
                    DynamicCommentPresenter.this.getView().loadData();
                }
            }
        };
        HashMap<String, RequestBody> map = new HashMap<>();
        RetrofitManager.getInstance();
        map.put("dynamicId", RetrofitManager.textBody(id));
        map.put("pageSize", RetrofitManager.textBody(""));
        // The cursor entry is only added when a cursor is given, so a first-page request carries
        // just dynamicId and pageSize.
        if (!TextUtils.isEmpty(cursor)) {
            map.put("", RetrofitManager.textBody(cursor));
        }
        // SchedulerTransformer is composed before ErrorHandler, and the callback subscribes to the
        // result of both.
        RetrofitManager.getApi().getDynamicComments(map).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(callback);
    }

    @Override
    public void onStart()
    {

    }
}
