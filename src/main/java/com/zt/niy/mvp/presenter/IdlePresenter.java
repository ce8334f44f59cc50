package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.activity.IdleContract;
import com.zt.niy.mvp.contract.activity.IdleView;

/**
 * Presenter with no startup work; onStart does nothing.
 */
public final class IdlePresenter extends BasePresenter<IdleView> implements IdleContract {
    @Override
    public final void onStart() {
    }
}
