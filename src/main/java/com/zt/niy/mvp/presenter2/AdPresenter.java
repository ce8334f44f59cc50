/*
 * Ties an ad fragment view to BasePresenter's view handling, and its onStart does no work.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract.fragment.FragmentPresenterAd;
import com.zt.niy.mvp.contract2.FragmentViewAd;

public final class AdPresenter extends BasePresenter<FragmentViewAd>
        implements FragmentPresenterAd {
    @Override
    public void onStart() {

    }
}
