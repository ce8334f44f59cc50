/*
 * Marker presenter type extending Presenter, declaring no methods of its own.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface EmptyPresenterContract extends Presenter {
}
