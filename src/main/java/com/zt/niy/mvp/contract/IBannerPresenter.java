/*
 * Presenter type adding no methods of its own to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface IBannerPresenter extends Presenter {
}
