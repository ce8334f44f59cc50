package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.activity.BlankContract;
import com.zt.niy.mvp.contract.activity.BlankView;

/**
 * Presenter with no startup work; onStart does nothing.
 */
public final class BlankPresenter extends BasePresenter<BlankView> implements BlankContract {
    @Override
    public final void onStart() {
    }
}
