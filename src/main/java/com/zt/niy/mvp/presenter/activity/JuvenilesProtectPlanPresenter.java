package com.zt.niy.mvp.presenter.activity;

import com.zt.niy.mvp.presenter.BasePresenter;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * Presenter of the juveniles protection screen; the screen asks nothing of it, so onStart does nothing.
 */
public final class JuvenilesProtectPlanPresenter extends BasePresenter<ActivityView> {
    @Override
    public final void onStart() {
    }
}
