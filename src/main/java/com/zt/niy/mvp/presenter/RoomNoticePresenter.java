/*
 * Room notice presenter implementing IRoomNoticePresenter with no fields and an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.IRoomNoticePresenter;
import com.zt.niy.mvp.contract.page.IRoomNoticeView;

public final class RoomNoticePresenter extends BasePresenter<IRoomNoticeView> implements IRoomNoticePresenter {

    @Override
    public void onStart() {

    }
}
