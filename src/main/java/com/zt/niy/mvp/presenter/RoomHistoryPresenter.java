/*
 * Presenter for AdContract.View2 that holds no state and does nothing on start.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.AdContract;

public final class RoomHistoryPresenter extends BasePresenter<AdContract.View2> implements
        AdContract.Presenter {

    @Override
    public void onStart() {

    }
}
