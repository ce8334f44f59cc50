package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.LoadingContract;

public final class StatusPresenter extends BasePresenter<LoadingContract.LoadingView> implements LoadingContract.LoadingPresenter {


    @Override
    public final void onStart() {

    }
}
