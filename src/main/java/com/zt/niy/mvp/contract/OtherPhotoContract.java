/*
 * Declares a single view callback that delivers a list of OtherPhoto; the presenter interface adds
 * nothing to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.OtherPhoto;

import java.util.List;

public interface OtherPhotoContract {

    interface OtherPhotoView extends ActivityView {

        void showOtherPhotos(List<OtherPhoto> otherPhotos);

    }

    interface OtherPhotoPresenter extends Presenter {

    }

}
