/*
 * Presenter that stores the given LoginSession in the inherited apiService field and otherwise
 * does nothing, since its onStart is empty.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.StubPresenterContract;
import com.zt.niy.mvp.contract.StubView;
import com.zt.niy.retrofit.LoginSession;

public final class StubPresenter extends BasePresenter<StubView> implements StubPresenterContract {

    public StubPresenter(LoginSession session) {
        this.apiService = session;
    }

    @Override
    public void onStart() {

    }
}
