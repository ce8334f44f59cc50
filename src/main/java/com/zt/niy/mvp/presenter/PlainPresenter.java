/*
 * Presenter for the plain view contract; its onStart hook performs no work.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.PlainPresenterContract;
import com.zt.niy.mvp.contract.PlainViewContract;

public final class PlainPresenter extends BasePresenter<PlainViewContract> implements PlainPresenterContract {
    @Override
    public final void onStart() {
    }
}
