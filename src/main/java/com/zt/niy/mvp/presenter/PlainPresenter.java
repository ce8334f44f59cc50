package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.activity.PlainContract;
import com.zt.niy.mvp.contract.activity.PlainView;

/**
 * Presenter with no startup work; onStart does nothing.
 */
public final class PlainPresenter extends BasePresenter<PlainView> implements PlainContract {
    @Override
    public final void onStart() {
    }
}
