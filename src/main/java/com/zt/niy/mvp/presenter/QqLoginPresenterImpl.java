package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.QqBindContract;

public final class QqLoginPresenterImpl extends BasePresenter<QqBindContract.QqBindView> implements QqBindContract.QqBindPresenter {

    @Override
    public void onStart() {

    }
}
