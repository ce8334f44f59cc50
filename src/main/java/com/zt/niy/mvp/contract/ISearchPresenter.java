/*
 * Presenter type with no methods of its own beyond Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface ISearchPresenter extends Presenter {
}
