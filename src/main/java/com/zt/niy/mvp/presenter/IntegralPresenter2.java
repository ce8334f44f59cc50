/*
 * Presenter whose view is the IntegralView that ExchangeCallback updates; onStart is empty.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IntegralContract;

public final class IntegralPresenter2
        extends BasePresenter<IntegralContract.IntegralView>
        implements IntegralContract.IntegralPresenter {

    @Override
    public final void onStart() {

    }
}
