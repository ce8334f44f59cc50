/*
 * Presenter bound to an ISimpleView; its onStart hook does nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.ISimpleView;

public class AgreementPresenter extends BasePresenter<ISimpleView> {

    @Override
    public void onStart() {
    }

}
