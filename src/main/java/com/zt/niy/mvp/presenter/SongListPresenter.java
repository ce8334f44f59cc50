/*
 * Presenter that loads music folders through fetchMusicFolders. Success hands the raw List to
 * showFolders, failure calls showLoading, and both return early when getView() returns null.
 * onStart is empty, so loadSongLists must be called directly.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.MusicFolderContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class SongListPresenter extends BasePresenter<MusicFolderContract.MusicFolderView> implements MusicFolderContract.MusicFolderPresenter {

    @Override
    public void onStart() {

    }

    /**
     * 获取歌单
     */
    public void loadSongLists() {
        //获取实例
        RetrofitManager.getInstance();
        RetrofitManager.fetchMusicFolders(new BaseEntityResponseSubscriber() {
            //失败
            @Override
            public void failed() {
                super.failed();
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            //成功
            @Override
            public void success(Object value) {
                List folders = (List) value;
                if (getView() == null) {
                    return;
                }
                //填充数据
                getView().showFolders(folders);
            }
        });
    }
}
