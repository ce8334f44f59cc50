/*
 * Shows a one-to-one chat fragment for a fixed service account inside this screen. initData picks
 * the debug or release account, packs it into the fragment's arguments together with a session
 * customization and the P2P session type, and then adds the fragment. It does not add the fragment
 * if the container already holds one.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nim.uikit.impl.customization.DefaultTeamSessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.RoomOwnerServiceContract;
import com.zt.niy.mvp.presenter.RoomSettingPresenter;
import com.zt.niy.mvp.view.fragment.OwnerServiceFragment;
import com.zt.niy.widget.DefaultTitleLayout;

public class RoomOwnerServiceActivity
		extends BaseActivity<RoomSettingPresenter>
		implements
		RoomOwnerServiceContract {

	@BindView(R.id.act_ownerService_title)
	DefaultTitleLayout mTitle;

	private OwnerServiceFragment ownerFragment;
	private FragmentManager fragmentManager;

	@Override
	public int getLayoutId() {
		return R.layout.activity_room_owner_service;
	}

	@Override
	public void initTitle() {
		DefaultTitleLayout titleLayout = mTitle
				.setLeftIcon(R.drawable.fanhui_all)
				.setTitleText("房主服务号");
		titleLayout.rightView.setVisibility(View.VISIBLE);
		titleLayout.setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
		//判断 正式|debug
		Intent intent = new Intent();
		// Debug builds talk to the debug service account, and release builds talk to the
		// production one.
		if (AppUtils.isAppDebug()) {
			intent.putExtra("account", Constant.NY_ROOMOWNER_SERVICE_ID_DEBUG);//test
		} else {
			intent.putExtra("account", Constant.NY_ROOMOWNER_SERVICE_ID);//正式
		}
		intent.putExtra("customization", new DefaultTeamSessionCustomization());
		// Flags are not part of the extras, so they do not reach the fragment. Only the bundle
		// taken next is used.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// getExtras is non-null here because extras were put above. It returns a separate bundle,
		// so "type" is added only to the fragment's arguments.
		Bundle bundle = intent.getExtras();
		bundle.putSerializable("type", SessionTypeEnum.P2P);

		ownerFragment = new OwnerServiceFragment();
		// These arguments are set before the restore check, so a fragment built during a restore
		// is never added.
		ownerFragment.setArguments(bundle);

		fragmentManager = getSupportFragmentManager();
		// A fragment restored with the activity is already in the container.
		if (fragmentManager.findFragmentById(R.id.act_ownerService_fl) != null) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.act_ownerService_fl, ownerFragment);
		transaction.show(ownerFragment);//配合上面使用
		// Once the transaction commits, the fragment fills the act_ownerService_fl container.
		transaction.commit();

	}

	@Override
	public void injectComponent(ActivityComponent component) {
		component.inject(this);
	}
}
