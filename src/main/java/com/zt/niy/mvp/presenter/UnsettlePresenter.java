/*
 * Presenter for UnsettleContract.View2 that adds only an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.UnsettleContract;

public class UnsettlePresenter extends BasePresenter<UnsettleContract.View2> implements UnsettleContract.Presenter {

    @Override
    public void onStart() {
    }

}
