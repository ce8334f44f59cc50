/*
 * Subscriber for the master info request: it shows progress on start, hides it on completion, and
 * on success unpacks the integral map into all-time, today and student counts for the view.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.MasterInfo;
import com.zt.niy.retrofit.entity.Point;

final class MasterInfoCallback extends BaseEntityResponseSubscriber<MasterInfo> {
    final MasterInfoPresenter presenter;

    MasterInfoCallback(MasterInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(MasterInfo masterInfo) {
        // Expects a non-null integral map; skips when the view is detached.
        Point point = masterInfo.getIntegralMap();
        if (presenter.getView() == null) {
            return;
        }
        // Argument order matters to the view: total integral, then today's integral, then student
        // count.
        presenter.getView().showIntegral(point.getIntegralNumAll(), point.getIntegralNumToday(), point.getStudentNum());
    }

    @Override
    public final void start() {
        super.start();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showProgress();
    }

    @Override
    public final void completed() {
        // Base completion runs before progress is hidden.
        super.completed();
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideProgress();
    }
}
