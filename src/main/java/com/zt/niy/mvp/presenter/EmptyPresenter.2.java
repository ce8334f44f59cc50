package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.EmptyPresenterContract;
import com.zt.niy.mvp.contract.EmptyViewContract;

public final class EmptyPresenter
        extends BasePresenter<EmptyViewContract>
        implements EmptyPresenterContract {
    @Override
    public final void onStart() {

    }
}
