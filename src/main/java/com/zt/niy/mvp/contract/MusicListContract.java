/*
 * Declares a loading callback and one delivering Music.RecordsBean items, the nested record type
 * rather than whole Music objects; the presenter adds nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Music;

import java.util.List;

public interface MusicListContract {

    interface MusicListView extends ActivityView {

        void showLoading();

        void showMusic(List<Music.RecordsBean> musicList);

    }

    interface MusicListPresenter extends Presenter {

    }

}
