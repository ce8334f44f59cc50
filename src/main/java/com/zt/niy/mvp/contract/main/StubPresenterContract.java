/*
 * Presenter contract with no members of its own beyond PresenterContract.
 */
package com.zt.niy.mvp.contract.main;

import com.zt.niy.mvp.presenter2.PresenterContract;

public interface StubPresenterContract extends PresenterContract {
}
