/*
 * Declares a loading callback and a callback delivering a list of Photo; the presenter adds no
 * methods to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Photo;

import java.util.List;

public interface PhotoContract {

    interface PhotoView extends ActivityView {

        void showLoading();

        void showPhotos(List<Photo> photos);

    }

    interface PhotoPresenter extends Presenter {

    }

}
