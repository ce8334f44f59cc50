/*
 * Shows the privacy and security screen. The presenter loads a SettingInfo, and showSetting fills
 * the phone and certification labels, caches the phone and certification details, and sets the
 * follow switch. click picks a target screen from the label text that showSetting wrote, so its
 * routing depends on a load having finished. Settings are reloaded when an EventBus ShowEvent
 * arrives and when RealNameActivity returns RESULT_OK for requestCode. The EventBus registration
 * made in initData is undone in onDestroy.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.ShowEvent;
import com.zt.niy.mvp.contract.SettingContract;
import com.zt.niy.mvp.presenter.SettingFollowObserver;
import com.zt.niy.mvp.presenter.SettingLoadPresenter;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.SettingInfo;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.MessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 隐私与安全
 */
public class PrivacyActivity extends BaseActivity<SettingLoadPresenter> implements SettingContract.SettingView {

	@BindView(R.id.title_privacy) DefaultTitleLayout title;
	@BindView(R.id.act_privacy_bindPhone) TextView mBindPhone;
	@BindView(R.id.act_privacy_certification) TextView mCertification;
	@BindView(R.id.act_privacy_sb) SwitchButton mSb;
	@BindView(R.id.rl_change_pass) View mRlPsw;
	
	/**
	 * Raw phone value from the last load, which is "0" when unbound. It is null until showSetting
	 * runs and is passed as the "phone" extra to the next screens.
	 */
	private String phone;
	/**
	 * These three fields are set only when the account is certified, so an uncertified load leaves
	 * them with their earlier values.
	 */
	private String realName;
	private String idNumber;
	private String certificationPhone;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_privacy;
	}

	@Override
	public final void initTitle() {
		title.setLeftIcon(R.drawable.fanhui_all).setTitleText("隐私与安全").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
			@Override public void onLeftClick() {
				finish();
			}

			@Override public void onRightClick() {

			}
		});
	}

	@Override public final void injectComponent(ActivityComponent component) {
		component.inject(this);
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		presenter.loadSettingInfo();

		// Each switch change sends the follow setting to the server, and SettingFollowObserver
		// reports the outcome to the presenter.
		mSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				SettingLoadPresenter settingPresenter = presenter;
				// The returned instance is not kept; the request goes through the static
				// getApiService.
				RetrofitManager.getInstance();
				SettingFollowObserver observer = new SettingFollowObserver(settingPresenter);
				// 开关关闭时提交 1，打开时提交 0
				RetrofitManager.getApiService().updateFollowSwitch(!isChecked ? 1 : 0).compose(new SchedulerTransformer()).compose(new ResultTransformer()).subscribe(observer);
			}
		});
		// Registered here and unregistered in onDestroy, so ShowEvent can trigger reloads only
		// while the activity lives.
		EventBus.getDefault().register(this);
	}

	@OnClick({R.id.rl_binding_phone_privacy, R.id.rl_real_name, R.id.rl_change_pass})
	public void click(View v) {
		switch (v.getId()) {
			case R.id.rl_binding_phone_privacy:
				// The branch is decided by the label and not by phone: "未绑定" is the text
				// showSetting writes when the phone is "0".
				if (mBindPhone.getText().equals("未绑定")) {
					startActivity(new Intent(this, BindingPhoneActivity.class));
				} else {
					Intent intent = new Intent(this, BindingPhoneDetailActivity.class);
					intent.putExtra("phone", phone);
					startActivity(intent);
				}
				break;

			case R.id.rl_real_name:
				if (mBindPhone.getText().equals("未绑定")) {
					MessageDialog messageDialog = new MessageDialog(context).setTitleText("您的账号未绑定手机").setContentText("请先绑定手机").setRightText("去绑定").setLeftTextColorGray().setRightTextColor(R.color.color_714CA4);
					// Confirming this dialog opens the phone-binding screen.
					messageDialog.confirmListener = this::openBindingPhoneFromRealName;
					messageDialog.show();
				} else if (mCertification.getText().equals("未认证")) {
					// phone is null before the first load, so the tap is silently ignored until
					// the settings arrive.
					if (TextUtils.isEmpty(phone)) {
						return;
					}
					Intent intent = new Intent(this, RealNameActivity.class);
					intent.putExtra("phone", phone);
					// Started for a result so that onActivityResult can reload the settings once
					// certification succeeds.
					startActivityForResult(intent, requestCode);
				} else {
					// Already certified: the details cached by showSetting are forwarded for
					// display.
					Intent intent = new Intent(this, CertificationCompleteActivity.class);
					intent.putExtra("name", realName).putExtra("idNum", idNumber).putExtra("certificationPhone", certificationPhone);
					startActivity(intent);
				}
				break;
					
			case R.id.rl_change_pass:
				if (mBindPhone.getText().equals("未绑定")) {
					MessageDialog messageDialog = new MessageDialog(context).setTitleText("您的账号未绑定手机").setContentText("请先绑定手机").setRightText("去绑定").setLeftTextColorGray().setRightTextColor(R.color.color_714CA4);
					messageDialog.confirmListener = this::openBindingPhoneFromPassword;
					messageDialog.show();
				} else {
					// As for the real-name row, an empty phone ignores the tap.
					if (!TextUtils.isEmpty(phone)) {
						startActivity(new Intent(this, ChangePassActivity.class).putExtra("phone", phone));
					}
				}
				break;
		}
	}

	private void openBindingPhoneFromRealName() {
		startActivity(new Intent(this, BindingPhoneActivity.class));
	}

	private void openBindingPhoneFromPassword() {
		startActivity(new Intent(this, BindingPhoneActivity.class));
	}

	/**
	 * Any ShowEvent received on the main thread reloads the settings.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBindPhoneEvent(ShowEvent showEvent) {
		presenter.loadSettingInfo();
	}

	@Override
	public final void showSetting(SettingInfo info) {
		// getPhone must be non-null. For example, "0" gives 未绑定 and "13800000000" gives 已绑定.
		if (info.getPhone().equals("0")) {
			mBindPhone.setText("未绑定");
		} else {
			mBindPhone.setText("已绑定");
		}

		// An empty or "0" id number counts as uncertified. Only the certified case overwrites the
		// cached name, id and certification phone.
		if (TextUtils.isEmpty(info.getIdNum()) || info.getIdNum().equals("0")) {
			mCertification.setText("未认证");
		} else {
			mCertification.setText("已认证");
			realName = info.getRealName();
			idNumber = info.getIdNum();
			certificationPhone = info.getAuthenticationPhone();
		}

		// Stored as received, including "0", for use by the click handlers.
		phone = info.getPhone();
		mSb.setChecked(info.isFollow());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Ties the RealNameActivity launch in click to the check in onActivityResult.
	 */
	private int requestCode = 987;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to code 987 reloads the settings; cancelled or other results are
		// ignored.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			presenter.loadSettingInfo();
		}
	}

}
