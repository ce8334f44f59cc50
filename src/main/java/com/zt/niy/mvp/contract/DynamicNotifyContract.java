/*
 * Declares showLoading and hideLoading plus a callback taking a DynamicNotify list with an
 * isLoadMore flag, the same shape as the dynamic list view; the presenter adds nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.DynamicNotify;

import java.util.List;

public interface DynamicNotifyContract {

    interface DynamicNotifyView extends ActivityView {

        void showLoading();

        void showDynamicNotifies(List<DynamicNotify> dynamicNotifies, boolean isLoadMore);

        void hideLoading();

    }

    interface DynamicNotifyPresenter extends Presenter {

    }

}
