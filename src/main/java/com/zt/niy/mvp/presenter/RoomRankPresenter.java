/*
 * Room rank presenter implementing IRoomRankPresenter, holding no state and doing nothing on
 * start.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.IRoomRankPresenter;
import com.zt.niy.mvp.contract.page.IRoomRankView;

public final class RoomRankPresenter extends BasePresenter<IRoomRankView> implements
IRoomRankPresenter {

    @Override
    public void onStart() {

    }
}
