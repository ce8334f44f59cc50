package com.zt.niy.mvp.presenter.activity;

import com.zt.niy.mvp.presenter.BasePresenter;

import com.zt.niy.mvp.contract.activity.LaunchAdView;

/**
 * Presenter of the launch ad screen; the screen asks nothing of it, so onStart does nothing.
 */
public final class LaunchAdPresenter extends BasePresenter<LaunchAdView> {
    @Override
    public final void onStart() {
    }
}
