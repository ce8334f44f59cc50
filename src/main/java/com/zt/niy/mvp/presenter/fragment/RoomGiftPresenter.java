/*
 * Anything beyond the empty onStart comes from the presenter2 BasePresenter it extends.
 */
package com.zt.niy.mvp.presenter.fragment;

import com.zt.niy.mvp.contract.fragment.IPlaceholderPresenter;
import com.zt.niy.mvp.contract.fragment.RoomGiftView;
import com.zt.niy.mvp.presenter2.BasePresenter;

/**
 * Presenter for RoomGiftView with no start-up work.
 */
public final class RoomGiftPresenter extends BasePresenter<RoomGiftView> implements IPlaceholderPresenter {

	@Override
	public final void onStart() {
	}
}
