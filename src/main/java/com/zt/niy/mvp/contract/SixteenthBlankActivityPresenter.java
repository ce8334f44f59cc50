package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Declares nothing; a separate type extending the base Presenter.
 */
public interface SixteenthBlankActivityPresenter extends Presenter {
}
