/*
 * Loads one entry of the hot music list for MusicContract2.View2 by handing fetchMusicList the
 * position and an anonymous subscriber. The same position comes back with the Music in showMusic.
 * A failed request asks the view to loadData instead.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.MusicContract2;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Music;

public final class HotMusicToFolderPresenter extends BasePresenter<MusicContract2.View2> implements
        MusicContract2.Presenter {

    public void loadMusic(final int position) {
        BaseEntityResponseSubscriber observer = new BaseEntityResponseSubscriber() {
            @Override
            public void success(Object entity) {
                Music music = (Music) entity;
                // Both a null Music and a detached view are dropped, so showMusic never receives
                // null from here.
                if (getView() != null && music != null) {
                    getView().showMusic(music, position);
                }
            }

            @Override
            public void failed() {
                super.failed();
                if (getView() != null) {
                    getView().loadData();
                }
            }
        };
        RetrofitManager.getInstance().fetchMusicList(position, observer);
    }

    @Override
    public void onStart() {

    }
}
