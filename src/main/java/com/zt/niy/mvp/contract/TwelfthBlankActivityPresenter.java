package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Adds nothing to Presenter; exists as its own type to bind against.
 */
public interface TwelfthBlankActivityPresenter extends Presenter {
}
