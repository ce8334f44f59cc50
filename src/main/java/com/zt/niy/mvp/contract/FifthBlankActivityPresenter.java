package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Adds nothing to Presenter; it only provides a distinct type.
 */
public interface FifthBlankActivityPresenter extends Presenter {
}
