/*
 * Presenter binding the integral view to its contract; onStart is empty, so no request starts on
 * its own.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IntegralContract;

public final class IntegralPresenter extends BasePresenter<IntegralContract.IntegralView> implements IntegralContract.IntegralPresenter {

    @Override
    public void onStart() {

    }
}
