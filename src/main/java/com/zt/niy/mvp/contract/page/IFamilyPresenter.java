/*
 * Page presenter contract declaring nothing beyond what Presenter has.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.presenter.Presenter;

public interface IFamilyPresenter extends Presenter {
}
