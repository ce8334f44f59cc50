package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract.fragment.IBlankPresenter;
import com.zt.niy.mvp.contract2.FragmentViewV;

/**
 * Presenter for FragmentViewV with no start-up work.
 */
public final class BlankPresenter extends BasePresenter<FragmentViewV> implements IBlankPresenter {

	@Override
	public final void onStart() {
	}
}
