/*
 * Presenter contract that declares nothing beyond PresenterContract.
 */
package com.zt.niy.mvp.contract.main;

import com.zt.niy.mvp.presenter2.PresenterContract;

public interface PlaceholderPresenterContract extends PresenterContract {
}
