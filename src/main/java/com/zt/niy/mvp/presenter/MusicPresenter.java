/*
 * Presenter for music. loadMusic fetches ten items for an index and a filter string and returns
 * the result with that index, and updateSongTitle sends an id and a song through setUserInfo,
 * showing progress around the call. Each callback checks getView() before touching the view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.MusicContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.Music;

public final class MusicPresenter extends BasePresenter<MusicContract.MusicView> implements MusicContract.MusicPresenter {

    @Override
    public void onStart() {

    }

    public void loadMusic(final int index, String biseNames) {
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber(){
            @Override
            public void failed() {
                super.failed();
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void success(Object value) {
                Music music=(Music) value;
                if (getView() == null) {
                    return;
                }
                // The same index sent to getMusic comes back with the item, so loadMusic(3, names)
                // ends in showMusicItem(music, 3).
                getView().showMusicItem(music,index);
            }
        };

        // Ten is the fixed page size; the stream passes SchedulerTransformer, then ErrorHandler,
        // before the callback subscribes.
        RetrofitManager.createApi().getMusic(index, 10, biseNames)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callback);
    }

    public void updateSongTitle(String id, String song) {
        //获取实例
        RetrofitManager.getInstance();
        //设置用户信息
        RetrofitManager.setUserInfo(id, song, new BaseResponseSubscriber() {

            @Override
            public void start() {
                super.start();
                if (getView() == null) {
                    return;
                }
                getView().showProgress();
            }

            @Override
            public void success(String result) {
                if (getView() == null) {
                    return;
                }
                //判断是否有反馈
                if (result == null) {
                    //返回
                    return;
                }
                // Only a non-null result reaches hideLoading; a null result leaves the loading
                // state as it is.
                getView().hideLoading();
            }

            @Override
            public void completed() {
                // The progress shown in start is hidden here.
                super.completed();
                if (getView() == null) {
                    return;
                }
                //隐藏进度
                getView().hideProgress();
            }

        });
    }

}
