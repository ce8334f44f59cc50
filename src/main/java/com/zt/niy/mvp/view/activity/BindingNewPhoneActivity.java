/*
 * Screen for verifying a new phone number. The get-code button checks for an 11-character number
 * and requests a code, with a callback that wraps the presenter. The title's right action checks
 * the number and a code of at least 4 characters and submits the binding. onStart2 starts the
 * countdown, and onBindSuccess opens the detail screen with the number and finishes. initData
 * resumes a countdown still running from VerifyCodeTimer's static state, or prepares a full-length
 * one.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.ActionContractI;
import com.zt.niy.mvp.presenter.IntegralPresenter3;
import com.zt.niy.mvp.presenter.NewPhoneCodeSendCallback;
import com.zt.niy.mvp.presenter.NewPhoneBindCallback;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.VerifyCodeTimer;

public class BindingNewPhoneActivity extends BaseActivity<IntegralPresenter3> implements ActionContractI.View2 {

  @BindView(R.id.title_binding_new_phone)
  DefaultTitleLayout title;
  @BindView(R.id.act_newPhone_et_phone)
  EditText           mEtPhone;//手机号
  @BindView(R.id.act_newPhone_et_code)
  EditText           mEtCode;//验证码
  @BindView(R.id.tv_get_ver_binding_new_phone)
  TextView           mGetCode;//获取验证码

  /**
   * Always created in initData through startCountDown, before onStart2 or onDestroy use it.
   */
  private VerifyCodeTimer countDownTimer;
  /**
   * Set on each code request and on submit; onBindSuccess forwards it to the detail screen.
   */
  private String          phone;

  @Override
  public void injectComponent(ActivityComponent builder) {
    builder.inject(this);
  }

  @Override
  public void initTitle() {
    title.setLeftIcon(R.drawable.fanhui_all)
        .setTitleText("验证新手机号")
        .setRightText("完成")
        .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
          @Override
          public void onLeftClick() {
            finish();
          }

          @Override
          public void onRightClick() {
            String phone = mEtPhone.getText().toString().trim();
            String code = mEtCode.getText().toString().trim();
            // Submission only checks that the number is non-empty, unlike the 11-character check
            // on code requests.
            if (TextUtils.isEmpty(phone)) {
              ToastUtils.showShort("请输入您的手机号");
              return;
            }
            // Codes shorter than 4 characters are rejected before any request is made.
            if (TextUtils.isEmpty(code) || code.length() < 4) {
              ToastUtils.showShort("请输入验证码");
              return;
            }
            // Stored in the field so onBindSuccess sends the number that was actually submitted.
            BindingNewPhoneActivity.this.phone = phone;
            RetrofitManager.getInstance();
            RetrofitManager.bindNewPhone(phone, code, new NewPhoneBindCallback(presenter));
          }
        });
  }

  @OnClick({R.id.tv_get_ver_binding_new_phone})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_get_ver_binding_new_phone:
        phone = mEtPhone.getText().toString().trim();
        // Length only: a 10-character entry is rejected, while any 11-character entry is sent.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
          ToastUtils.showShort("请输入正确的手机号");
          return;
        }
        //获取验证码
        RetrofitManager.getInstance();
        RetrofitManager.getVerifyCode(phone, new NewPhoneCodeSendCallback(presenter));
        break;
    }
  }

  @Override
  public void onStart2() {
    countDownTimer.startTimer(true);
  }

  @Override
  public void onBindSuccess() {
    ToastUtils.showShort("绑定新手机成功");
    Intent intent = new Intent(this, BindingPhoneDetailActivity.class);
    intent.putExtra("phone", phone);
    startActivity(intent);
    finish();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    long countDownTime = Constant.verification_code_time;
    // Resumes when a previous countdown has not elapsed. Example: with a 60000 ms duration started
    // 20000 ms ago, a 40000 ms timer is built and started at once; otherwise a full-length timer
    // waits for onStart2.
    if (!VerifyCodeTimer.firstRun && (VerifyCodeTimer.lastStartTime + countDownTime) > System
        .currentTimeMillis()) {
      startCountDown(mGetCode, (VerifyCodeTimer.lastStartTime + countDownTime) - System
              .currentTimeMillis(),
          1000);
      countDownTimer.startTimer(false);
    } else {
      startCountDown(mGetCode, countDownTime, 1000);
    }
  }

  /**
   * Replaces countDownTimer. When a shortened, resumed countdown finishes, onFinish builds a fresh
   * full-length timer so the next request counts down the whole duration; that timer is not
   * started until onStart2.
   */
  private void startCountDown(TextView view, long millis, long interval) {

    countDownTimer = new VerifyCodeTimer(view, millis, interval) {

      public void onTick(long millisUntilFinished) {
        super.onTick(millisUntilFinished);

      }

      public void onFinish() {
        super.onFinish();
        if (millis != Constant.verification_code_time) {
          startCountDown(view, Constant.verification_code_time, interval);
        }

      }
    };
  }

  @Override
  public void onDestroy() {
    if (countDownTimer != null) {
      // Cancelled before teardown so no tick updates the text view after destroy.
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_binding_new_phone;
  }

}
