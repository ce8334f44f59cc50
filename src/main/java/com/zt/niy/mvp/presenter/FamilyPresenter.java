/*
 * Family page presenter with no state of its own and an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.IFamilyPresenter;
import com.zt.niy.mvp.contract.page.IFamilyView;

public final class FamilyPresenter extends BasePresenter<IFamilyView> implements
IFamilyPresenter {

    @Override
    public void onStart() {

    }
}
