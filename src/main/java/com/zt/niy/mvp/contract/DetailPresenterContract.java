/*
 * Presenter type that declares nothing beyond the Presenter methods.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface DetailPresenterContract extends Presenter {
}
