/*
 * Presenter type declaring nothing beyond what Presenter already has.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface IProfilePresenter extends Presenter {
}
