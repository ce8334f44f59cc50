/*
 * Loads a page of visitors for a room and shows them on the VisitorView. loadVisitors builds a map
 * of text RequestBody parts and sends it through SchedulerTransformer and then ErrorHandler. An
 * inline subscriber casts the result to Visitor and passes it to the view.
 */
package com.zt.niy.mvp.presenter;

import android.text.TextUtils;

import com.zt.niy.mvp.contract.VisitorContract;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Visitor;

import java.util.HashMap;

import okhttp3.RequestBody;

public final class VisitorPresenter extends BasePresenter<VisitorContract.VisitorView> implements
        VisitorContract.VisitorPresenter {

    public VisitorPresenter(LoginSession apiService) {
        super.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

    public void loadVisitors(final String roomId, final String sortId) {
        BaseEntityResponseSubscriber observer = new
                BaseEntityResponseSubscriber() {

                    @Override
                    public void success(Object entity) {
                        Visitor visitor = (Visitor) entity;
                        if (getView() != null) {
                            // isSelf is true when sortId is null or empty, the same case in which
                            // the sortId part is left out of the request.
                            boolean isSelf = TextUtils.isEmpty(sortId);
                            getView().showVisitors(visitor, isSelf);
                        }
                    }

                    @Override
                    public void failed() {
                        // After base failure handling, showLoading is called on the view; the call
                        // is skipped when no view is attached.
                        super.failed();
                        if (getView() == null) {
                            return;
                        }
                        getView().showLoading();
                    }
                };
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("roomId", RetrofitManager.textBody(roomId));
        map.put("pageSize", RetrofitManager.textBody(""));
        // The sortId part is added only when sortId is non-empty, so a null sortId never reaches
        // textBody.
        if (!TextUtils.isEmpty(sortId))
            map.put("sortId", RetrofitManager.textBody(sortId));

        RetrofitManager.getInstance().getApiService().getVisitors(map).compose
                (new SchedulerTransformer())
                .compose(new ErrorHandler()).subscribe(observer);
    }
}
