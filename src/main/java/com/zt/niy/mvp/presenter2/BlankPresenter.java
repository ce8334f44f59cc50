package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract.fragment.IBlankPresenter;
import com.zt.niy.mvp.contract.fragment.IBlankView;

/**
 * Presenter for IBlankView with no start-up work.
 */
public final class BlankPresenter extends BasePresenter<IBlankView> implements IBlankPresenter {

	@Override
	public final void onStart() {
	}
}
