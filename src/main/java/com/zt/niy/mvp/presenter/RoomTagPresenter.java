/*
 * Room tag presenter implementing IRoomTagPresenter, with no state and an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.IRoomTagPresenter;
import com.zt.niy.mvp.contract.page.IRoomTagView;

public final class RoomTagPresenter extends BasePresenter<IRoomTagView> implements
        IRoomTagPresenter {

    @Override
    public void onStart() {

    }
}
