/*
 * Presenter type that adds no methods to Presenter at all.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface IReportPresenter extends Presenter {
}
