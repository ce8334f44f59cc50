/*
 * Presenter for RoomBagView built on the presenter2 BasePresenter. Its onStart is empty, so
 * starting it does nothing.
 */
package com.zt.niy.mvp.presenter.fragment;

import com.zt.niy.mvp.contract.fragment.EmptyFragmentPresenter;
import com.zt.niy.mvp.contract.fragment.RoomBagView;
import com.zt.niy.mvp.presenter2.BasePresenter;

public final class RoomBagPresenter extends BasePresenter<RoomBagView>
        implements EmptyFragmentPresenter {
    @Override
    public void onStart() {

    }
}
