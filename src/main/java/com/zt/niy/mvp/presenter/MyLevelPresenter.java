/*
 * Presenter bound to a PlaceholderView with an empty onStart, so it starts no requests of its own.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.PlaceholderPresenterContract;
import com.zt.niy.mvp.contract.PlaceholderView;

public final class MyLevelPresenter extends BasePresenter<PlaceholderView> implements PlaceholderPresenterContract {

    @Override
    public void onStart() {

    }
}
