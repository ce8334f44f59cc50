/*
 * Subscriber that passes a fetched Dress to the presenter's view on success, or calls the view's
 * loadData after the base failure handling; either step is skipped once the view is gone.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Dress;

public final class DressListCallback extends BaseEntityResponseSubscriber {

	final DressPresenter3 presenter;

	public DressListCallback(DressPresenter3 DressPresenter3) {
		this.presenter = DressPresenter3;
	}
	
	@Override
	public final void success(final Object obj) {
		final Dress dress = (Dress) obj;
		if(null!=presenter.getView()){
			presenter.getView().showDress(dress);
		}
	}
	
	@Override
	public final void failed() {
		super.failed();
		if(null!=presenter.getView()){
			presenter.getView().loadData();
		}
	}
}
