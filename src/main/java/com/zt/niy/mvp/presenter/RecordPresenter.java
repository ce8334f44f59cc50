/*
 * Loads room gain records through RetrofitManager and hands the resulting list to a
 * RoomGainContract2.View2.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.RoomGainContract2;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class RecordPresenter extends BasePresenter<RoomGainContract2.View2> implements
        RoomGainContract2.Presenter {

    /**
     * Passes four empty strings and zero as the query arguments. The inline subscriber casts the
     * entity to a raw List before checking the view, so a non-list entity throws
     * ClassCastException even when no view is attached.
     */
    public void loadRecords() {
        RetrofitManager.getInstance().fetchRoomGains("", "", "", "",
                0, new BaseEntityResponseSubscriber() {
                    @Override
                    public void success(Object entity) {
                        List result = (List) entity;
                        if (getView() != null) {
                            getView().showRoomGains(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent error handling runs first; loadData is then called on the
                        // view only if one is still attached.
                        super.onError(e);
                        if (getView() != null) {
                            getView().loadData();
                        }
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
