package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract.fragment.IPlaceholderPresenter;
import com.zt.niy.mvp.contract.fragment.IPlaceholderView;

/**
 * Presenter for IPlaceholderView with no start-up work.
 */
public final class PlaceholderPresenter2 extends BasePresenter<IPlaceholderView> implements IPlaceholderPresenter {

	@Override
	public final void onStart() {
	}
}
