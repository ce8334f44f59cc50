/*
 * Fetches the music folder list and passes it to the MusicFolderView. The add-music and
 * create-folder observers also read this presenter's view to drive their progress and result
 * callbacks.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.page.MusicFolderContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class RoomListPresenter2 extends BasePresenter<MusicFolderContract.MusicFolderView> implements
        MusicFolderContract.MusicFolderPresenter {

    /**
     * The result is cast to a raw List before the view check. On failure the base handling runs
     * first, and onLoadError is shown only when a view is attached.
     */
    public void loadRoomList() {
        RetrofitManager.getInstance().fetchMusicFolders(new BaseEntityResponseSubscriber() {
            @Override
            public void success(Object entity) {
                List results = (List) entity;
                if (getView() != null) {
                    getView().showMusicFolders(results);
                }
            }

            @Override
            public void failed() {
                super.failed();
                if (getView() != null) {
                    getView().onLoadError();
                }
            }
        });
    }


    @Override
    public void onStart() {

    }
}
