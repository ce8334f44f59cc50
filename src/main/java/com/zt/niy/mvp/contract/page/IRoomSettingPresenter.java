/*
 * Presenter contract of a page that adds nothing to Presenter.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.presenter.Presenter;

public interface IRoomSettingPresenter extends Presenter {
}
