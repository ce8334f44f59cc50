/*
 * Presenter type with nothing beyond the methods of Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface INoticePresenter extends Presenter {
}
