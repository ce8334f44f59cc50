/*
 * Declares show and hide loading callbacks and a DynamicInfo list delivered with an isLoadMore
 * flag; the presenter interface adds nothing to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.DynamicInfo;

import java.util.List;

public interface DynamicListContract {

    interface DynamicListView extends ActivityView {

        void showLoading();

        void showDynamics(List<DynamicInfo> dynamincs, boolean isLoadMore);

        void hideLoading();
    }

    interface DynamicListPresenter extends Presenter {
    }

}
