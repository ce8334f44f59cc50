package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * No members; it only names a separate Presenter type.
 */
public interface SixthBlankActivityPresenter extends Presenter {
}
