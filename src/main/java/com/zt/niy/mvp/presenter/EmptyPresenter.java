package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.EmptyPresenterContract;
import com.zt.niy.mvp.contract.EmptyViewContract;

/**
 * Presenter bound to the empty view contract; onStart does nothing.
 */
public final class EmptyPresenter
        extends BasePresenter<EmptyViewContract>
        implements EmptyPresenterContract {
    @Override
    public final void onStart() {
    }

}
