/*
 * Page presenter contract that adds no methods to Presenter.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.presenter.Presenter;

public interface IBlacklistPresenter extends Presenter {
}
