/*
 * Presenter for the QQ login view contract; its onStart hook does nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.QqLoginContract;

public final class PhoneLoginPresenter extends BasePresenter<QqLoginContract.QqLoginView> implements QqLoginContract.QqLoginPresenter {
    @Override
    public final void onStart() {
    }
}
