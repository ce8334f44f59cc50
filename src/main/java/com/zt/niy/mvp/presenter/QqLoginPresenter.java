/*
 * Presenter for the QqBindView with an empty onStart; the callback classes that hold it make the
 * view calls.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.QqBindContract;

public final class QqLoginPresenter extends BasePresenter<QqBindContract.QqBindView> implements QqBindContract.QqBindPresenter {

    @Override
    public void onStart() {

    }
}
