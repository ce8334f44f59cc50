package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract.fragment.EmptyFragmentPresenter;
import com.zt.niy.mvp.contract.fragment.EmptyFragmentView;

public final class EmptyPresenter extends BasePresenter<EmptyFragmentView>
        implements EmptyFragmentPresenter {
    @Override
    public void onStart() {

    }
}
