/*
 * Subscriber for a version request under the home presenter that passes the version info to the
 * view when one is attached; errors and progress use only the inherited handling.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.VersionInfo;

public final class VersionCallback extends BaseEntityResponseSubscriber<VersionInfo> {
    final HomePresenter presenter;

    public VersionCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void success(VersionInfo versionInfo) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showVersion(versionInfo);
    }
}
