package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.MusicFolder;

import java.util.List;

public interface MusicFolderContract {
    /**
     * The folder picker's callbacks: folder list, load error, folder created and music added.
     */
    interface MusicFolderView extends ActivityView {
        void showMusicFolders(List<MusicFolder> folders);
        void onLoadError();
        void onFolderCreated();
        void onMusicAdded();
    }
    interface MusicFolderPresenter extends Presenter {
    }
}
