/*
 * Home presenter for an IHomeView with an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IHomeView;

public class HomePresenter2 extends BasePresenter<IHomeView> {

    @Override
    public void onStart() {
    }

}
