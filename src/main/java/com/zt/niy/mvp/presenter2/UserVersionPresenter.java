/*
 * Presenter for the user version view; onStart does nothing, so attaching it starts no requests.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.UserVersionContract;

public final class UserVersionPresenter extends BasePresenter<UserVersionContract.View2> implements UserVersionContract.Presenter {

    @Override
    public final void onStart() {
    }
}
