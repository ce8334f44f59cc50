package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Presenter subtype that adds no methods.
 */
public interface SeventhBlankActivityPresenter extends Presenter {
}
