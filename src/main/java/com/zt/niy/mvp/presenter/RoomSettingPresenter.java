/*
 * Room setting presenter for IRoomSettingView with no fields of its own and an empty onStart hook.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.IRoomSettingPresenter;
import com.zt.niy.mvp.contract.page.IRoomSettingView;

public final class RoomSettingPresenter extends BasePresenter<IRoomSettingView> implements
        IRoomSettingPresenter {

    @Override
    public void onStart() {

    }
}
