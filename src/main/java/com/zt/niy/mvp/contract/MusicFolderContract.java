/*
 * Binds the folder list view to ActivityView and pairs it with a presenter that adds nothing;
 * refreshFolders is declared on the view, so every view implementation must supply it.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.MusicFolder;

import java.util.List;

/**
 * Callbacks for loading, the folder list, hide loading and refreshFolders.
 */
public interface MusicFolderContract {

    interface MusicFolderView extends ActivityView {

        void showLoading();

        void showFolders(List<MusicFolder> folders);

        void hideLoading();

        void refreshFolders();

    }

    interface MusicFolderPresenter extends Presenter {

    }

}
