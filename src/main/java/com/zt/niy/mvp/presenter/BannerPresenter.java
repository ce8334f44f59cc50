/*
 * Banner presenter over an IBannerView; it adds only an empty onStart to BasePresenter.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IBannerPresenter;
import com.zt.niy.mvp.contract.IBannerView;

public class BannerPresenter extends BasePresenter<IBannerView> implements IBannerPresenter {

    @Override
    public void onStart() {
    }

}
