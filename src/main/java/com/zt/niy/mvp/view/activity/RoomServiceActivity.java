/*
 * Shows the room owner service fragment in a single container under a titled screen. The back icon
 * closes the screen, and the right action does nothing.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.RoomServiceContract;
import com.zt.niy.mvp.presenter.RoomNoticePresenter;
import com.zt.niy.mvp.view.fragment.RoomOwnerServiceFragment;
import com.zt.niy.widget.DefaultTitleLayout;

public class RoomServiceActivity
		extends BaseActivity<RoomNoticePresenter>
		implements
		RoomServiceContract {

	@BindView(R.id.act_ownerService_title)
	DefaultTitleLayout mTitle;

	private RoomOwnerServiceFragment serviceFragment;
	private FragmentManager fragmentManager;

	@Override
	public int getLayoutId() {
		return R.layout.activity_room_service;
	}

	@Override
	public void initTitle() {
		mTitle.setLeftIcon(R.drawable.fanhui_all)
				.setTitleText("房主服务号")
				.setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
					@Override
					public void onLeftClick() {
						finish();
					}

					@Override
					public void onRightClick() {

					}
				});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		fragmentManager = getSupportFragmentManager();
		// After the activity is recreated, the fragment manager may already hold the fragment in
		// this container. Reusing it avoids stacking a second copy.
		serviceFragment = (RoomOwnerServiceFragment) fragmentManager.findFragmentById(R.id.act_ownerService_fl);
		// Only when nothing is in the container is a new fragment created and committed.
		if (serviceFragment == null) {
			serviceFragment = new RoomOwnerServiceFragment();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.act_ownerService_fl, serviceFragment);
			transaction.show(serviceFragment);//配合上面使用
			transaction.commit();
		}
	}

	@Override
	public void injectComponent(ActivityComponent component) {
		component.inject(this);
	}
}
