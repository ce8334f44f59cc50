package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Empty extension of Presenter; only its type name sets it apart.
 */
public interface FourteenthBlankActivityPresenter extends Presenter {
}
