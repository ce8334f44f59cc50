package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Adds no methods; any behaviour comes from the base Presenter.
 */
public interface ThirteenthBlankActivityPresenter extends Presenter {
}
