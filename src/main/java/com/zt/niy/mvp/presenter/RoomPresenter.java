/*
 * Presenter for the more-rooms view, with an empty onStart; CreateRoomObserver and
 * MoreRoomCallback reach its view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.MoreRoomContract;

public final class RoomPresenter extends BasePresenter<MoreRoomContract.MoreRoomView> implements MoreRoomContract.MoreRoomPresenter {


    @Override
    public void onStart() {

    }
}
