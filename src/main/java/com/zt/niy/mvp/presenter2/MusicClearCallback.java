/*
 * Subscriber for a request that clears music. It shows the view's loading indicator on start and
 * hides it on completion. On success it shows a short toast, clears the local music held by
 * MusicManager, and posts a RefreshEvent and a MusicConfigHolder built with null on the default
 * EventBus.
 */
package com.zt.niy.mvp.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.event.MusicConfigHolder;
import com.zt.niy.event.RefreshEvent;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.room.MusicManager;

public final class MusicClearCallback extends BaseResponseSubscriber {
    final private MusicListPresenter presenter;

    public MusicClearCallback(MusicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        super.start();
        // The presenter's view may already be detached. getView then returns null and the
        // indicator step is skipped.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showLoading();
    }

    @Override
    public void success(String s) {
        ToastUtils.showShort("清空音乐成功");
        MusicManager.getInstance().clearMusic();
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
        // The config holder is posted with null after the local music has been cleared.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MusicConfigHolder(null));
    }

    @Override
    public void completed() {
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
    }
}
