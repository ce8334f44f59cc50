/*
 * Gift page presenter with no fields or requests; its onStart is empty.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.IGiftPresenter;
import com.zt.niy.mvp.contract.page.IGiftView;

public final class GiftPresenter2 extends BasePresenter<IGiftView> implements
        IGiftPresenter {

    @Override
    public void onStart() {

    }
}
