package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.MusicFolder;

import java.util.List;

public interface MusicFolderListContract {

    /**
     * Same callbacks as MusicFolderContract: loading, folder list, hide loading and
     * refreshFolders.
     */
    interface MusicFolderListView extends ActivityView {

        void showLoading();

        void showFolders(List<MusicFolder> folders);

        void hideLoading();

        void refreshFolders();

    }

    interface MusicFolderListPresenter extends Presenter {

    }

}
