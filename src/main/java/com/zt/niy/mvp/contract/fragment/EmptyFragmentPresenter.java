/*
 * Presenter contract for a fragment that adds nothing to PresenterContract.
 */
package com.zt.niy.mvp.contract.fragment;

import com.zt.niy.mvp.presenter2.PresenterContract;

public interface EmptyFragmentPresenter extends PresenterContract {
}
