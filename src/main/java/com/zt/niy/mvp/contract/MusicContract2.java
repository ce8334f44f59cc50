/*
 * Declares a presenter subtype that adds no methods, and an activity view with an argument-free
 * loadData and a callback that takes a Music object and an int.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Music;

public interface MusicContract2 {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void loadData();
        void showMusic(Music music,int num);
    }
}
