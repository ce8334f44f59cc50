/*
 * Declares a loading callback and a callback delivering a list of Gift; the presenter adds nothing
 * to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Gift;

import java.util.List;

public interface GiftContract {

    interface GiftView extends ActivityView {

        void showLoading();

        void showGifts(List<Gift> gifts);

    }

    interface GiftPresenter extends Presenter {

    }

}
