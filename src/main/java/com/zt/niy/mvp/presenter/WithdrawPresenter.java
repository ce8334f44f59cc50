/*
 * Presenter for TextInputContract.View2 with no state and an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.TextInputContract;

public final class WithdrawPresenter extends BasePresenter<TextInputContract.View2> implements
        TextInputContract.Presenter {

    @Override
    public void onStart() {

    }
}
