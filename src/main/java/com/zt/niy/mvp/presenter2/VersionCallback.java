/*
 * Each callback checks for an attached view first, so a version response that arrives after the
 * screen has closed is dropped.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.VersionInfo;

/**
 * Delivers a VersionInfo result to the view and brackets the request with showLoading and
 * hideLoading.
 */
public final class VersionCallback extends BaseEntityResponseSubscriber {

	final UserVersionPresenter presenter;

	public VersionCallback(UserVersionPresenter UserVersionPresenter) {
		this.presenter = UserVersionPresenter;
	}
	
	@Override
	public final void success(final Object obj) {
		// This is an unchecked cast. A response entity other than VersionInfo throws
		// ClassCastException even when no view is attached.
		final VersionInfo versionInfo = (VersionInfo) obj;
		if(null!=presenter.getView()){
			presenter.getView().showVersion(versionInfo);
		}	
	}
	
	@Override
	public final void start() {
		// The base start handling runs before the view check.
		super.start();
		if(null!=presenter.getView()){
			presenter.getView().showLoading();
		}
	}
	
	@Override
	public final void completed() {
		super.completed();
		if(null!=presenter.getView()){
			presenter.getView().hideLoading();
		}
	}
}
