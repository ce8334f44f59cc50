package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Declares no members; it only gives the base Presenter a distinct type.
 */
public interface EleventhBlankActivityPresenter extends Presenter {
}
