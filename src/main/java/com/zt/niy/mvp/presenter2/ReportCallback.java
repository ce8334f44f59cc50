/*
 * Subscriber that, on success, ignores the response string and shows on the presenter's view the
 * DynamicInfo it was built with. It does nothing if the view is detached.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.DynamicInfo;

public final class ReportCallback extends BaseResponseSubscriber {
    final private ReportPresenter presenter;
    /**
     * Kept so success can display the dynamic the request concerned.
     */
    final private DynamicInfo dynamic;

    public ReportCallback(ReportPresenter presenter,
                          DynamicInfo dynamic) {
        this.presenter = presenter;
        this.dynamic = dynamic;
    }

    @Override
    public void success(String s) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showDynamic(dynamic);
    }
}
