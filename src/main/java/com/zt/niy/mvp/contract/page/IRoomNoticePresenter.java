/*
 * Presenter contract of a page with no methods beyond Presenter.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.presenter.Presenter;

public interface IRoomNoticePresenter extends Presenter {
}
