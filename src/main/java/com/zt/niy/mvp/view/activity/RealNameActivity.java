/*
 * Collects a name, an ID number and a phone verification code, then submits the certification. The
 * phone comes from the "phone" extra, or else from the access-token JSON saved in SPUtils. The
 * IntegralListView callbacks drive the screen: showLoading starts the resend countdown,
 * hideLoading sets phoneVerified (which submission requires), showIntegral opens a success or
 * verification-failure dialog, and refreshIntegral opens the certification-failure dialog. A
 * confirmed success finishes with RESULT_OK.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.IntegralListContract;
import com.zt.niy.mvp.presenter.CertificationObserver;
import com.zt.niy.mvp.presenter.IntegralRecordPresenter;
import com.zt.niy.mvp.presenter.VerificationCodeCheckCallback;
import com.zt.niy.mvp.presenter.VerificationCodeSendCallback;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.InputVerCodeLayout;
import com.zt.niy.widget.MessageDialog;
import com.zt.niy.widget.VerifyCodeTimer;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseActivity<IntegralRecordPresenter> implements IntegralListContract.IntegralListView {

	@BindView(R.id.title_real_name) DefaultTitleLayout title;
	@BindView(R.id.ivcl_real_name) InputVerCodeLayout inputVerLayout;
	@BindView(R.id.act_real_et_name) EditText mEtName;
	@BindView(R.id.act_real_et_userCard) EditText mEtUserCard;
	@BindView(R.id.act_real_et_phone) TextView mEtPhone;
	@BindView(R.id.act_real_getCode) TextView mGetCode;

	/**
	 * Replaced on each startCodeCountDown call; showLoading and onDestroy act on whichever
	 * instance is current.
	 */
	private VerifyCodeTimer countDownTimer;
	private String phone;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_real_name;
	}

	@Override
	public final void initTitle() {
		title.setLeftIcon(R.drawable.fanhui_all).setTitleText("填写实名认证信息").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
	public final void injectComponent(ActivityComponent component) {
		component.inject(this);
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
			phone = getIntent().getStringExtra("phone");
		} else {
			// The fallback requires the stored entry to parse into an AccessTokenInfo that has
			// user info, because the results are used without checks.
			AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
			phone = accessTokenInfo.getUserAndRoomInfo().getPhone();
		}
		mEtPhone.setText(phone);

		// When every code cell is filled, the trimmed code and the phone are sent for checking,
		// and the callback reports back through the presenter.
		inputVerLayout.setInputCompleteListener(new InputVerCodeLayout.InputCompleteListener() {
			@Override
			public void onInputComplete() {
				String code = inputVerLayout.getText().trim();
				RetrofitManager.getInstance();
				RetrofitManager.checkVerificationCode(phone, code, new VerificationCodeCheckCallback(presenter));
			}
		});

		long time = Constant.verification_code_time;
		// VerifyCodeTimer's static firstRun and lastStartTime outlive this activity, so a
		// countdown started earlier continues here. For example, with a 60000 ms period begun
		// 20000 ms ago, a 40000 ms timer is built and started at once. Otherwise a full-length
		// timer is built but left for showLoading to start.
		if (!VerifyCodeTimer.firstRun && (VerifyCodeTimer.lastStartTime + time > System.currentTimeMillis())) {
			startCodeCountDown(mGetCode, VerifyCodeTimer.lastStartTime + time - System.currentTimeMillis(), 1000);
			countDownTimer.startTimer(false);
		} else {
			startCodeCountDown(mGetCode, time, 1000);
		}
	}

	@OnClick({R.id.act_real_getCode, R.id.act_real_sure, R.id.act_real_notice})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.act_real_notice:
				startActivity(new Intent(this, RealNameAuthenticationExplainActivity.class));
				break;

			case R.id.act_real_getCode:
				RetrofitManager.getInstance();
				// Requests a new code; the send callback reports the result to the presenter.
				RetrofitManager.sendVerificationCode(phone, new VerificationCodeSendCallback(presenter));
				break;

			case R.id.act_real_sure:
				String name = mEtName.getText().toString().trim();
				String userCard = mEtUserCard.getText().toString().trim();
				if (TextUtils.isEmpty(name)) {
					ToastUtils.showShort("请输入您的姓名");
					return;
				}
				if (TextUtils.isEmpty(userCard)) {
					ToastUtils.showShort("请输入您的身份证号");
					return;
				}
				// phoneVerified is set only in hideLoading, so submission stays blocked until that
				// callback has run.
				if (!phoneVerified) {
					ToastUtils.showShort("请先验证您的手机");
					return;
				}
				RetrofitManager.getInstance();
				CertificationObserver observer = new CertificationObserver(presenter);
				// CertificationObserver receives the result and passes it to the presenter, which
				// drives showIntegral or refreshIntegral.
				RetrofitManager.getApiService().certification(name, userCard).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(observer);
				break;
		}
	}

	private boolean phoneVerified;

	/**
	 * Each call builds a new timer and overwrites countDownTimer. onFinish compares the captured
	 * startCountDownTime with the full period, so only a shortened timer chains to a new
	 * full-length one and a full-length timer does not recreate itself.
	 */
	private void startCodeCountDown(TextView textView, long startCountDownTime, long interval) {
		countDownTimer = new VerifyCodeTimer(textView, startCountDownTime, interval) {
			@Override
			public void onTick(long millisUntilFinished) {
				super.onTick(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// 剩余时间的倒计时结束后，换回完整时长的计时器
				if (startCountDownTime == Constant.verification_code_time) {
					return;
				}
				startCodeCountDown(textView, Constant.verification_code_time, interval);
			}
		};
	}

	@Override
	public final void showLoading() {
		// Starts the current timer; after initData built a full-length timer, this begins the
		// resend countdown.
		countDownTimer.startTimer(true);
	}

	@Override
	public void onDestroy() {
		// The pending countdown is cancelled before teardown; the check covers a timer that was
		// never created.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public final void hideLoading() {
		// The only place phoneVerified becomes true; it is never reset within this instance.
		phoneVerified = true;
	}

	@Override
	public final void showIntegral(Integral integral) {
		// A getLeftCountMore of 1 shows the verification-failure dialog, and any other value is
		// treated as success.
		if (integral.getLeftCountMore() == 1) {
			if (isFinishing() || isDestroyed()) return;
			// 实例化Dialog
			Dialog dialog = new Dialog(this, R.style.dialog_remark);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_verification_fail, null);
			//初始化视图
			View submit = view.findViewById(R.id.dialog_fail_sure);
			dialog.setContentView(view);

			// The listener holds this dialog directly, unlike the certification-failure dialog,
			// which is read from a field.
			submit.setOnClickListener(new DismissVerificationDialogListener(this, dialog));
			dialog.show();
		} else {
			MessageDialog messageDialog = new MessageDialog(context).setTitleText("认证成功").setContentText("您已解锁更多功能").setRightText("确定").setLeftTextColorGray().setRightTextColor(R.color.color_714CA4);
			// Confirming sets RESULT_OK, which makes PrivacyActivity reload; back presses and
			// outside taps cannot dismiss this dialog.
			messageDialog.confirmListener = this::finishWithResult;
			messageDialog.setCanceledOnTouchOutside(false);
			messageDialog.setCancelable(false);
			messageDialog.show();
		}
	}

	private void finishWithResult() {
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@Override
	public final void refreshIntegral() {
		// Dialogs are not built once the activity is finishing or destroyed, because showing one
		// then would fail.
		if (isFinishing() || isDestroyed()) return;
		// 实例化Dialog
		certificationFailDialog = new Dialog(this, R.style.dialog_remark);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_certification_fail, null);
		//初始化视图
		saveButton = view.findViewById(R.id.dialog_fail_save);
		cancelButton = view.findViewById(R.id.dialog_fail_cancel);
		certificationFailDialog.setContentView(view);
		cancelButton.setOnClickListener(new ContactServiceClickListener(this));
		saveButton.setOnClickListener(new DismissCertificationDialogListener(this));

		certificationFailDialog.show();
	}

	/**
	 * Package-private so the listener classes in this package can dismiss it; it is null until
	 * refreshIntegral runs.
	 */
	Dialog certificationFailDialog;
	private TextView cancelButton;
	private TextView saveButton;
}
