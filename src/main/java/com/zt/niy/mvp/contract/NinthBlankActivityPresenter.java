package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Extends Presenter and adds nothing; it is distinct by type only.
 */
public interface NinthBlankActivityPresenter extends Presenter {
}
