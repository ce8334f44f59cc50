/*
 * Loads the hot-room list through the Retrofit API and pushes it to the HotRoomView.
 * loadCategories builds an anonymous subscriber, then subscribes it to getHotRooms after the
 * scheduler and error-handling transformers. The subscriber forwards the list on success and, on
 * error, asks the view to show its loading state.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.HotRoomContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class CategoryPresenter extends BasePresenter<HotRoomContract.HotRoomView> implements HotRoomContract.HotRoomPresenter {

    @Override
    public final void onStart() {

    }

    public final void loadCategories() {
        RetrofitManager.getInstance();
        final BaseEntityResponseSubscriber subscriber = new BaseEntityResponseSubscriber() {
            @Override
            public final void success(Object entity) {
                final List hotRooms = (List) entity;
                if (null != CategoryPresenter.this.getView())
                    CategoryPresenter.this.getView().showHotRooms(hotRooms);
            }

            @Override
            public final void onError(Throwable e) {
                // super.onError runs first, so the base subscriber's error handling happens even
                // when the view is gone.
                super.onError(e);
                if (null == CategoryPresenter.this.getView()) return;
                CategoryPresenter.this.getView().showLoading();
            }
        };
        // SchedulerTransformer is applied before ErrorHandler, and the chain is subscribed here,
        // so the request starts as soon as loadCategories is called.
        RetrofitManager.createApi().getHotRooms()
                .compose(new SchedulerTransformer()).compose(new ErrorHandler())
                .subscribe(subscriber);
    }
}
