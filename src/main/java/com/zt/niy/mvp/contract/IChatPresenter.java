/*
 * Presenter type that adds nothing to the Presenter it extends.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;

public interface IChatPresenter extends Presenter {
}
