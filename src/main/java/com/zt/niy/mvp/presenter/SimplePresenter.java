/*
 * Presenter for the simple view contract; its onStart hook performs no work.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.SimplePresenterContract;
import com.zt.niy.mvp.contract.SimpleViewContract;

public final class SimplePresenter extends BasePresenter<SimpleViewContract> implements SimplePresenterContract {
    @Override
    public final void onStart() {
    }
}
