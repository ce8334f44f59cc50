/*
 * Declares show and hide loading, a SystemCover list callback and a refreshCovers method on the
 * view itself; the presenter declares no methods of its own.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.SystemCover;

import java.util.List;

public interface SystemCoverContract {

    interface SystemCoverView extends ActivityView {

        void showLoading();

        void showSystemCovers(List<SystemCover> systemCoverList);

        void hideLoading();

        void refreshCovers();

    }

    interface SystemCoverPresenter extends Presenter {

    }

}
