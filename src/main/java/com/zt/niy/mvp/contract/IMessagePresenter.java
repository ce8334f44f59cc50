/*
 * Presenter type that declares no methods of its own.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface IMessagePresenter extends Presenter {
}
