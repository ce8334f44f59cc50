/*
 * Presenter type that adds no methods beyond Presenter itself.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface ConfigPresenterContract extends Presenter {
}
