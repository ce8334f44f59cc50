package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.activity.Presenter;

/**
 * Marker over Presenter; it declares nothing.
 */
public interface EighthBlankActivityPresenter extends Presenter {
}
