/*
 * Declares view callbacks for loading, a single DynamicInfo, and a list of DynamicInfo passed with
 * an isLoadMore flag; the presenter declares no methods of its own.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.DynamicInfo;

import java.util.List;

public interface DynamicInfoContract {

    interface DynamicInfoView extends ActivityView {
        void showLoading();

        void showDynamicInfo(DynamicInfo dynamicInfo);

        void showDynamics(List<DynamicInfo> dynamicList, boolean isLoadMore);
    }


    interface DynamicInfoPresenter extends Presenter {

    }

}
