package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Presenter subtype with no members of its own.
 */
public interface FourthBlankActivityPresenter extends Presenter {
}
