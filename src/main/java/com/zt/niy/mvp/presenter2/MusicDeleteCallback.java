/*
 * Subscriber for a music delete request. It brackets the request with the view's showLoading and
 * hideLoading and, on success, shows a short toast and posts a RefreshEvent on the default
 * EventBus.
 */
package com.zt.niy.mvp.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.event.RefreshEvent;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class MusicDeleteCallback extends BaseResponseSubscriber {
    final private MusicListPresenter presenter;

    public MusicDeleteCallback(MusicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        super.start();
        // Skips the indicator when the presenter's view is gone.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showLoading();
    }

    @Override
    public void success(String s) {
        ToastUtils.showShort("删除音乐成功");
        // Only the event is posted; unlike the clear callback, MusicManager is not touched here.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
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
