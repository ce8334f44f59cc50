/*
 * Presenter contract with no methods of its own beyond PresenterContract.
 */
package com.zt.niy.mvp.contract.fragment;

import com.zt.niy.mvp.presenter2.PresenterContract;

public interface IBlankPresenter extends PresenterContract {
}
