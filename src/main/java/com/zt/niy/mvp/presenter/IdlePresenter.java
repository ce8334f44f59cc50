/*
 * Presenter for the idle view contract; its onStart hook performs no work.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IdlePresenterContract;
import com.zt.niy.mvp.contract.IdleViewContract;

public final class IdlePresenter extends BasePresenter<IdleViewContract> implements IdlePresenterContract {
    @Override
    public final void onStart() {
    }
}
