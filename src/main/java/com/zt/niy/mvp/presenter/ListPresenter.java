/*
 * Presenter for the music-list view; its onStart is empty, so it starts no request itself.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.MusicListContract;

/**
 * 音乐列表
 */
public final class ListPresenter extends BasePresenter<MusicListContract.MusicListView> implements MusicListContract.MusicListPresenter {

    @Override
    public void onStart() {}
}
