/*
 * Verifies the currently bound number before it is changed. The number arrives in the "phone"
 * extra, is shown masked, and is the one a code is sent to when the get-code text is tapped. The
 * title bar's right action checks the entered code. Results come back through onVerifyCodeSent and
 * onCodeVerified, and the latter moves on to BindingNewPhoneActivity. The countdown on the
 * get-code text is built, resumed, started and rebuilt as startCountdown and initData lay out.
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
import com.zt.niy.mvp.contract.activity.BindingPhoneChangeContract;
import com.zt.niy.mvp.presenter.FollowPresenter;
import com.zt.niy.mvp.presenter.ChangePhoneCodeSendCallback;
import com.zt.niy.mvp.presenter.ChangePhoneCodeVerifyCallback;
import com.zt.niy.retrofit.RetrofitHelper;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.VerifyCodeTimer;

public class BindingPhoneChangeActivity extends BaseActivity<FollowPresenter> implements BindingPhoneChangeContract.View {
    @BindView(R.id.title_binding_phone_change)
    DefaultTitleLayout title;
    @BindView(R.id.act_changePhone_getCode)
    TextView mGetCode;
    @BindView(R.id.act_changePhone_et_code)
    EditText mEt;
    @BindView(R.id.act_changePhone_phone)
    TextView mPhone;
    /**
     * Number passed in by the caller; it is used both to send and to verify the code, and nothing
     * on this screen edits it.
     */
    private String phone;
    private VerifyCodeTimer countDownHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_binding_phone_change;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        long verification_code_time = Constant.verification_code_time;
        // Resume a countdown that is still running from an earlier request
        if (!VerifyCodeTimer.firstRun && VerifyCodeTimer.lastStartTime + verification_code_time > System.currentTimeMillis()) {
            // With a 60000 ms period and a request 15000 ms ago, the resumed timer runs for 45000
            // ms and is started immediately.
            startCountdown(mGetCode, VerifyCodeTimer.lastStartTime + verification_code_time - System.currentTimeMillis(), 1000);
            countDownHelper.startTimer(false);
        } else startCountdown(mGetCode, verification_code_time, 1000);
        // The mask keeps the first 3 and the last 4 of 11 characters, so "12345678901" shows as
        // "123****8901". The extra must hold at least 11 characters or substring throws.
        phone = getIntent().getStringExtra("phone");
        String phoneStart = phone.substring(0, 3);
        String phoneEnd = phone.substring(7, 11);
        mPhone.setText(phoneStart + "****" + phoneEnd);
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitleText("验证手机").setRightText("下一步").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public final void onLeftClick() {
                finish();
            }

            @Override
            public final void onRightClick() {
                String code = mEt.getText().toString().trim();
                // Only emptiness is checked; unlike the binding screen, there is no minimum code
                // length here.
                if (!TextUtils.isEmpty(code)) {
                    RetrofitHelper.getInstance();
                    RetrofitHelper.checkVerifyCode(phone, code, new ChangePhoneCodeVerifyCallback(presenter));
                } else {
                    ToastUtils.showShort("请输入验证码");
                }
            }
        });
    }

    @OnClick(R.id.act_changePhone_getCode)
    public void onClick(View view) {
        if (view.getId() == R.id.act_changePhone_getCode) {
            RetrofitHelper.getInstance();
            // The number is not typed on this screen, so it is sent without the 11-character
            // check.
            RetrofitHelper.sendVerifyCode(phone, new ChangePhoneCodeSendCallback(presenter));
        }
    }

    @Override
    public final void onVerifyCodeSent() {
        // Starts the prepared countdown once the server confirms that the code was sent.
        countDownHelper.startTimer(true);
    }

    @Override
    public final void onCodeVerified() {
        // Finishing removes this verification step from the back stack before the new-number
        // screen appears.
        startActivity(new Intent(this, BindingNewPhoneActivity.class));
        finish();
    }

    /**
     * Builds an unstarted timer ticking every countDownInterval ms on textView. It replaces
     * countDownHelper, which is the timer that onVerifyCodeSent and onDestroy act on.
     */
    private void startCountdown(final TextView textView, final long millisInFuture, final long countDownInterval) {
        countDownHelper = new VerifyCodeTimer(textView, millisInFuture, countDownInterval) {
            @Override
            public final void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
            }

            @Override
            public final void onFinish() {
                super.onFinish();
                // A resumed (shortened) countdown is replaced by a full-length one
                if (millisInFuture != Constant.verification_code_time) {
                    // Only a resumed, shorter run is rebuilt: a 45000 ms resume is followed by a
                    // fresh, unstarted timer for the full period.
                    startCountdown(textView, Constant.verification_code_time, countDownInterval);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // Cancels whichever timer startCountdown created last; it may differ from the one built in
        // initData.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        super.onDestroy();
    }
}
