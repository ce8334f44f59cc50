package com.zt.niy.mvp.presenter.activity;

import com.zt.niy.mvp.presenter.BasePresenter;

import com.zt.niy.mvp.contract.activity.LocalMusicView;

/**
 * Presenter of the local music screen; the screen asks nothing of it, so onStart does nothing.
 */
public final class LocalMusicPresenter extends BasePresenter<LocalMusicView> {
    @Override
    public final void onStart() {
    }
}
