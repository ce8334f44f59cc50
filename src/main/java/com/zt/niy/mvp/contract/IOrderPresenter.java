/*
 * Presenter type that adds no methods to the Presenter base.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface IOrderPresenter extends Presenter {
}
