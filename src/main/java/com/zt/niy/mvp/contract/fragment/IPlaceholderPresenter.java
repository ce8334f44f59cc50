/*
 * Fragment presenter contract; it only inherits what PresenterContract declares.
 */
package com.zt.niy.mvp.contract.fragment;

import com.zt.niy.mvp.presenter2.PresenterContract;

public interface IPlaceholderPresenter extends PresenterContract {
}
