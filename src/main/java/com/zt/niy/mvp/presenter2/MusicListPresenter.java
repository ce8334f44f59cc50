/*
 * Fetches the music list of one folder through the Retrofit API, with SchedulerTransformer and
 * then ErrorHandler, and passes it to the records view. The constructor stores the given
 * LoginSession in the inherited service field. Results reach the view only while it is attached.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.MusicRecordsContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class MusicListPresenter extends BasePresenter<MusicRecordsContract.View2>
        implements MusicRecordsContract.Presenter {
    @Override
    public void onStart() {

    }

    public MusicListPresenter(LoginSession service) {
        super.service = service;
    }

    public void loadMusicList(String folderId) {
        // Raw List type, so the element type is not checked here and the list goes straight to
        // showRecords.
        BaseEntityResponseSubscriber<List> subscriber =
                new BaseEntityResponseSubscriber<List>() {
                    @Override
                    public void success(List musicList) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showRecords(musicList);
                    }

                    // loadData is triggered from completed rather than from failed, as the other
                    // presenters do, so it runs whenever the subscriber reports completion.
                    @Override
                    public void completed() {
                        super.completed();
                        if (getView() == null) {
                            return;
                        }
                        getView().loadData();
                    }
                };
        RetrofitManager.getInstance()
                .createApi()
                .getMusicList(folderId)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

}
