/*
 * Dress panel presenter whose onStart does nothing, so attaching it starts no work.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.DressPanelContract;

public final class DressPresenter3 extends BasePresenter<DressPanelContract.View2> implements DressPanelContract.Presenter {

	@Override
	public final void onStart() {
	}
}
