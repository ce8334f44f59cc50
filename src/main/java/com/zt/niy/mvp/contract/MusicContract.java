/*
 * Declares show and hide loading plus a callback passing one Music with an int id; the presenter
 * declares nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Music;

public interface MusicContract {

    interface MusicView extends ActivityView {

        void showLoading();

        void showMusicItem(Music music, int id);

        void hideLoading();
    }

    interface MusicPresenter extends Presenter {
    }

}
