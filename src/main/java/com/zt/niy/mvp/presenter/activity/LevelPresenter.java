package com.zt.niy.mvp.presenter.activity;

import com.zt.niy.mvp.presenter.BasePresenter;

import com.zt.niy.mvp.contract.activity.LevelView;

/**
 * Presenter of the level screen; the screen asks nothing of it, so onStart does nothing.
 */
public final class LevelPresenter extends BasePresenter<LevelView> {
    @Override
    public final void onStart() {
    }
}
