package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.activity.SimpleContract;
import com.zt.niy.mvp.contract.activity.SimpleView;

/**
 * Presenter that starts no work; onStart does nothing.
 */
public final class SimplePresenter extends BasePresenter<SimpleView> implements SimpleContract {
    @Override
    public final void onStart() {
    }
}
