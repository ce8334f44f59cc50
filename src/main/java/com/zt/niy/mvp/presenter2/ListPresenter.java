/*
 * Searches room staff by keyword and hands the raw list result to the view, or tells the view to
 * show an error.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.OnlineStaffContract2;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;

import java.util.List;

public final class ListPresenter extends BasePresenter<OnlineStaffContract2.View2> implements OnlineStaffContract2.Presenter {

	public ListPresenter(LoginSession service) {
		this.service = service;
	}
	
	/**
	 * Each call starts its own request, and the response comes later, so every callback checks
	 * getView() again in case the view has detached meanwhile.
	 */
	public final void search(final String keyword) {
		RetrofitManager.getInstance().fetchRoomStaff(keyword, new BaseEntityResponseSubscriber() {
			@Override
			public final void success(final Object obj) {
				final List infos = (List) obj;
				if(null!=getView()){
					getView().showOnlineStaff(infos);
				}
			}
			
			@Override
			public final void failed() {
				super.failed();
				if(null == getView()){
					return;
				}
				getView().showError();
			}
			
		});
	}
	
	@Override
	public final void onStart() {
	}
}
