/*
 * Page presenter contract that only inherits what Presenter declares.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.presenter.Presenter;

public interface IPrivacyPresenter extends Presenter {
}
