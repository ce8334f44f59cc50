/*
 * Page presenter contract with nothing beyond the inherited Presenter methods.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.presenter.Presenter;

public interface IRoomTagPresenter extends Presenter {
}
