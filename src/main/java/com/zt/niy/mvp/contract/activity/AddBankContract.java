package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.IntegralContract;

public interface AddBankContract {

    /**
     * The add-bank screen receives the same result as the integral view: showIntegral.
     */
    interface AddBankView extends IntegralContract.IntegralView {
    }
}
