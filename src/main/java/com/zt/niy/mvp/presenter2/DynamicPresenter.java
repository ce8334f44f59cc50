/*
 * Loads one dynamic with its comment list and sends new comments, both through the Retrofit API
 * with SchedulerTransformer applied first. The detail request sends a map of text request bodies,
 * and whether a comment id is given decides both an extra request field and the refresh flag
 * handed to the view. Callbacks drop their result once no view is attached, and a detail failure
 * calls the view's loadData.
 */
package com.zt.niy.mvp.presenter2;

import android.text.TextUtils;

import com.zt.niy.mvp.contract2.DynamicDetailContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.Dynamic;
import com.zt.niy.retrofit.entity.DynamicComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DynamicPresenter extends BasePresenter<DynamicDetailContract.View2>
        implements DynamicDetailContract.Presenter {
    @Override
    public void onStart() {

    }

    public void loadDynamicDetail(String dynamicId, String commentId) {
        // Null or empty commentId means refresh true, so commentId "" gives true and commentId
        // "42" gives false. The flag is final so the anonymous subscriber below can capture it.
        final boolean refresh = TextUtils.isEmpty(commentId);
        BaseEntityResponseSubscriber<Dynamic> subscriber =
                new BaseEntityResponseSubscriber<Dynamic>() {
                    @Override
                    public void success(Dynamic dynamic) {
                        if (getView() == null) {
                            return;
                        }
                        List<DynamicComment> comments = dynamic.getDynamicCommentList();
                        // A missing comment list becomes an empty list, so showDynamicDetail
                        // always receives a non-null list.
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        getView().showDynamicDetail(dynamic.getDynamic(), comments, refresh);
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
        // Request fields are text bodies keyed by part name.
        Map<String, okhttp3.RequestBody> binds = new HashMap<>();
        binds.put("", RetrofitManager.textBody(dynamicId));
        binds.put("pageSize", RetrofitManager.textBody(""));
        // commentId is sent only when non-empty, the same test that set refresh above.
        if (!TextUtils.isEmpty(commentId)) {
            binds.put("commentId", RetrofitManager.textBody(commentId));
        }
        RetrofitManager.getInstance()
                .createApi()
                .getDynamicDetail(binds)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * Sends the comment for the given dynamic. The success callback ignores the returned string,
     * so this call gives the view no update.
     */
    public void submitComment(String dynamicId, String comment) {
        BaseResponseSubscriber subscriber = new BaseResponseSubscriber() {
            @Override
            public void success(String s) {
            }
        };
        // This request goes through ResultTransformer after SchedulerTransformer, where the detail
        // request uses ErrorHandler.
        RetrofitManager.getInstance()
                .createApi()
                .dynamicCommentPoint(dynamicId, comment)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }
}
