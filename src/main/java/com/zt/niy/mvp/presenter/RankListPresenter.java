/*
 * Presenter that loads gifts through fetchGiftList with the argument 1. Success shows the returned
 * raw List through showGifts, and failure calls showLoading. Both callbacks return early when
 * getView() returns null.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.GiftContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class RankListPresenter extends BasePresenter<GiftContract.GiftView> implements GiftContract.GiftPresenter {

    @Override
    public void onStart() {

    }

    public void loadLists() {
        RetrofitManager.getInstance();
        RetrofitManager.fetchGiftList(1, new BaseEntityResponseSubscriber() {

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
                List ranks = (List) value;
                if (getView() == null) {
                    return;
                }
                getView().showGifts(ranks);
            }
        });
    }
}
