/*
 * Request callback that passes the UserInfo of a successful answer to the presenter's view through
 * showUserInfo, skipping it when getView is null.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.UserInfo;

public final class UserInfoCallback extends BaseEntityResponseSubscriber {

	final UserVersionPresenter presenter;

	public UserInfoCallback(UserVersionPresenter UserVersionPresenter) {
		this.presenter = UserVersionPresenter;
	}
	
	@Override
	public final void success(final Object obj) {
		// The superclass is used as a raw type, so the payload arrives as Object and must be cast.
		final UserInfo userInfo = (UserInfo) obj;
		if(null!=presenter.getView()){
			presenter.getView().showUserInfo(userInfo);
		}
	}
}
