/*
 * Marker presenter type extending Presenter without adding any methods.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface PlainPresenterContract extends Presenter {
}
