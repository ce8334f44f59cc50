package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Presenter subtype with no members; its name is the only difference.
 */
public interface FifteenthBlankActivityPresenter extends Presenter {
}
