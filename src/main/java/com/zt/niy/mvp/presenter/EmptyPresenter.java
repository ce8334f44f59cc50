package com.zt.niy.mvp.presenter;

/**
 * Presenter typed to Object, so it needs no view contract; onStart does nothing.
 */
public final class EmptyPresenter extends BasePresenter<Object> {
    @Override
    public final void onStart() {
    }

}
