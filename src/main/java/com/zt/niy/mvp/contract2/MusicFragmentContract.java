/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * argument-free loadData and reloadData and a callback that takes a Music object and an int.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.Music;

public interface MusicFragmentContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void reloadData();
        void showMusic(Music music,int num);
    }
}
