/*
 * Loads session records for a keyword and gives them to the view, along with a flag saying whether
 * the keyword was blank.
 */
package com.zt.niy.mvp.presenter2;

import android.text.TextUtils;

import com.zt.niy.mvp.contract2.SessionContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.response.PageResponse;

public final class PagePresenter extends BasePresenter<SessionContract.View2> implements SessionContract.Presenter {

	@Override
	public final void onStart() {
	}
	
	public final void loadPage(final String keyword) {
		RetrofitManager.getInstance().fetchSessions(keyword, 0, new BaseEntityResponseSubscriber() {
			
			@Override
			public final void success(final Object obj) {
				final PageResponse page = (PageResponse) obj;
				// TextUtils.isEmpty is true for both null and "", so the view gets true for either
				// and false otherwise; for example, "abc" gives false.
				final boolean empty = TextUtils.isEmpty(keyword);
				if(null == getView()){
					return;
				}
				getView().showSessions(page.getRecords(), empty);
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
}
