/*
 * Presenter for the login view contract; its onStart hook does nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.LoginContract;

public final class QQLoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    @Override
    public final void onStart() {
    }
}
