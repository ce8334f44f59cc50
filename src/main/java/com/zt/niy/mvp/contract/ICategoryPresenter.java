/*
 * Presenter type with no methods beyond those Presenter declares.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface ICategoryPresenter extends Presenter {
}
