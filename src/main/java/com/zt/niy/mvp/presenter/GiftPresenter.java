/*
 * Presenter for received gifts. onStart triggers loadGiftInfo, which shows the totals and the
 * received list, and loadGiftPage requests recent gifts with a map of RequestBody text parts built
 * from an optional keyword. Each callback casts its payload to the expected type and returns early
 * when getView() returns null.
 */
package com.zt.niy.mvp.presenter;

import android.text.TextUtils;

import com.zt.niy.mvp.contract.GiftRecentContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.GiftInfo;
import com.zt.niy.retrofit.response.PageResponse;

import java.util.HashMap;

import okhttp3.RequestBody;

public final class GiftPresenter extends BasePresenter<GiftRecentContract.GiftRecentView> implements GiftRecentContract.GiftRecentPresenter {

    @Override
    public void onStart() {
        loadGiftInfo();
    }

    public void loadGiftInfo() {
        RetrofitManager.getInstance();
        RetrofitManager.fetchGiftInfo(new BaseEntityResponseSubscriber() {
            @Override
            public void success(Object value) {
                GiftInfo info = (GiftInfo) value;
                if (getView() == null) {
                    return;
                }
                // Total count, total value and the received gift list all come from the same
                // GiftInfo object.
                getView().showGiftBeans(info.getAllGiftNum(),
                        info.getAllGiftValue(),
                        info.getRecevieGiftList());
            }
        });
    }

    public void loadGiftPage(final String keyword) {
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber() {

            @Override
            public void failed() {
                super.failed();
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void success(Object value) {
                PageResponse giftPage = (PageResponse) value;
                if (getView() == null) {
                    return;
                }
                // TextUtils.isEmpty is true for null or a zero-length string, so a call without a
                // keyword marks a refresh, while loadGiftPage("rose") gives refresh false.
                boolean refresh = TextUtils.isEmpty(keyword);
                getView().showRecentGifts(giftPage.getRecords(), refresh);
            }
        };

        HashMap<String, RequestBody> params = new HashMap<>();
        //加入参数
        params.put("pageSize", RetrofitManager.textBody(""));
        // The keyword part is added only when the keyword is non-empty, so a refresh sends only
        // the pageSize part; the map then goes to getRecentGifts through SchedulerTransformer and
        // ErrorHandler.
        if (!TextUtils.isEmpty(keyword)) {
            //加入参数
            params.put("", RetrofitManager.textBody(keyword));
        }

        //请求
        RetrofitManager.createApi().getRecentGifts(params)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callback);
    }
}
