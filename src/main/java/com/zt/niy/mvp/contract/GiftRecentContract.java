/*
 * Declares view callbacks for loading, a GiftBean list passed with an id and a name string, and a
 * GiftRecent list with a hasMore flag; the presenter declares nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.GiftBean;
import com.zt.niy.retrofit.entity.GiftRecent;

import java.util.List;

public interface GiftRecentContract {

    interface GiftRecentView extends ActivityView {

        void showLoading();

        void showGiftBeans(String id, String name, List<GiftBean> list);

        void showRecentGifts(List<GiftRecent> list, boolean hasMore);

    }

    interface GiftRecentPresenter extends Presenter {

    }

}
