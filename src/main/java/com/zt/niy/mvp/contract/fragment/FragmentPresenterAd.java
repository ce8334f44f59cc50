/*
 * Fragment presenter contract declaring no members beyond PresenterContract.
 */
package com.zt.niy.mvp.contract.fragment;

import com.zt.niy.mvp.presenter2.PresenterContract;

public interface FragmentPresenterAd extends PresenterContract {
}
