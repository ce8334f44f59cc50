package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * No members; it only names a distinct Presenter type.
 */
public interface SeventeenthBlankActivityPresenter extends Presenter {
}
