/*
 * Page presenter contract; it declares no members of its own.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.presenter.Presenter;

public interface IRoomRankPresenter extends Presenter {
}
