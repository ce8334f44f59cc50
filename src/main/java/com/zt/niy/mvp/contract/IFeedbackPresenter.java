/*
 * Presenter type declaring no methods beyond those of Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface IFeedbackPresenter extends Presenter {
}
