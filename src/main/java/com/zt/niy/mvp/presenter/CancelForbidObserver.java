/*
 * Reports the cancellation of one Forbid entry to RoomManagePresenter's view, with progress shown
 * at start and hidden at completion. The response string is ignored.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.Forbid;

public final class CancelForbidObserver extends BaseResponseSubscriber {
    final RoomManagePresenter presenter;
    /**
     * Kept so that success can tell the view which entry was cancelled, because the response
     * string is never read.
     */
    final Forbid forbid;

    public CancelForbidObserver(RoomManagePresenter presenter, Forbid forbid) {
        this.presenter = presenter;
        this.forbid = forbid;
    }

    @Override
    public void start() {
        super.start();
        if (presenter.getView() != null) {
            presenter.getView().showProgress();
        }
    }

    @Override
    public void success(String data) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().onForbidCancelled(forbid);
    }

    @Override
    public void completed() {
        // super.completed() runs even when no view remains.
        super.completed();
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
        }
    }
}
