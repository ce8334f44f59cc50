/*
 * Loads a music folder and sends user info, both through RetrofitManager helpers that take a
 * subscriber. loadMusic passes the folder id back to the view together with the result and calls
 * loadData on failure. uploadMusic brackets its request with showLoading and hideLoading and calls
 * reloadData after a non-null success. Each callback checks first that a view is still attached.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.MusicFragmentContract;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.Music;

public final class MusicPresenter extends BasePresenter<MusicFragmentContract.View2>
        implements MusicFragmentContract.Presenter {
    @Override
    public void onStart() {

    }

    /**
     * Stores the session in the inherited service field.
     */
    public MusicPresenter(LoginSession service) {
        super.service = service;
    }

    /**
     * folderId is captured by the anonymous subscriber, so showMusic can tell which folder the
     * result belongs to.
     */
    public void loadMusic(int folderId) {
        BaseEntityResponseSubscriber<Music> subscriber =
                new BaseEntityResponseSubscriber<Music>() {
                    @Override
                    public void success(Music music) {
                        // A null result is treated like a detached view, so showMusic never
                        // receives null.
                        if (getView() == null || music == null) {
                            return;
                        }
                        getView().showMusic(music, folderId);
                    }

                    @Override
                    public void failed() {
                        super.failed();
                        if (getView() == null) {
                            return;
                        }
                        getView().loadData();
                    }
                };
        RetrofitManager.getInstance().fetchMusicList(folderId, subscriber);
    }

    /**
     * Sends roomId and name through RetrofitManager.setUserInfo.
     */
    public void uploadMusic(String roomId, String name) {
        RetrofitManager
                .getInstance()
                .setUserInfo(roomId, name, new BaseResponseSubscriber() {
                    @Override
                    public void start() {
                        super.start();
                        if (getView() == null) {
                            return;
                        }
                        getView().showLoading();
                    }

                    @Override
                    public void success(String s) {
                        if (getView() == null) {
                            return;
                        }
                        // Only a non-null response string triggers reloadData; null leaves the
                        // view as it is.
                        if (s == null) {
                            return;
                        }
                        getView().reloadData();
                    }

                    @Override
                    public void completed() {
                        // hideLoading follows the base completion handling, mirroring showLoading
                        // in start.
                        super.completed();
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                    }
                });
    }
}
