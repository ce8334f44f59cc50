package com.zt.niy.mvp.presenter.activity;

import com.zt.niy.mvp.presenter.BasePresenter;

import com.zt.niy.mvp.contract.activity.AccusationView;

/**
 * Presenter of the report (accusation) screen; the screen asks nothing of it, so onStart does nothing.
 */
public final class ActivityPresenter extends BasePresenter<AccusationView> {
    @Override
    public final void onStart() {
    }
}
