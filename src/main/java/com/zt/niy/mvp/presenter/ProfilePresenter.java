/*
 * Profile presenter over an IProfileView whose onStart does nothing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IProfilePresenter;
import com.zt.niy.mvp.contract.IProfileView;

public class ProfilePresenter extends BasePresenter<IProfileView> implements IProfilePresenter {

    @Override
    public void onStart() {

    }

}
