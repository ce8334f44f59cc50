/*
 * Presenter for the blank view contract; its onStart hook performs no work.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.BlankPresenterContract;
import com.zt.niy.mvp.contract.BlankViewContract;

public final class BlankPresenter extends BasePresenter<BlankViewContract> implements BlankPresenterContract {
    @Override
    public final void onStart() {
    }
}
