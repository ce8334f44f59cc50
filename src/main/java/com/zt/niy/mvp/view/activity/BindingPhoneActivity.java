/*
 * Lets the user bind a phone number: tapping the get-code text requests a verification code for an
 * 11-character number, and the title bar's right action submits the number and code for binding.
 * Both requests go through RetrofitHelper with callback objects that wrap the presenter, and the
 * results reach this activity through its contract methods onCodeSent and onPhoneBound. A
 * VerifyCodeTimer on the get-code text is built in initData and started once a code has been sent.
 * After a resumed run ends it is rebuilt at full length, and onDestroy cancels it.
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
import com.zt.niy.event.ShowEvent;
import com.zt.niy.mvp.contract.activity.BindingPhoneContract;
import com.zt.niy.mvp.presenter.IntegralRecordPresenter2;
import com.zt.niy.mvp.presenter.FirstPhoneCodeSendCallback;
import com.zt.niy.mvp.presenter.FirstPhoneBindCallback;
import com.zt.niy.retrofit.RetrofitHelper;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.VerifyCodeTimer;

import org.greenrobot.eventbus.EventBus;

public class BindingPhoneActivity extends BaseActivity<IntegralRecordPresenter2> implements BindingPhoneContract.View {
    @BindView(R.id.title_binding_phone)
    DefaultTitleLayout title;
    @BindView(R.id.act_bindPhone_et_phone)
    EditText mEtPhone;
    @BindView(R.id.act_bindPhone_et_code)
    EditText mEtCode;
    @BindView(R.id.act_bindPhone_tv_getCode)
    TextView mGetCode;
    /**
     * Number from the last code request or bind attempt; onPhoneBound forwards it to the detail
     * screen, so the bind path sets it just before the request goes out.
     */
    private String phone;
    /**
     * Current countdown; startCountDown replaces it on every call, so onDestroy cancels only the
     * latest instance.
     */
    private VerifyCodeTimer countDownHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitleText("手机号绑定").setRightText("确认").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public final void onLeftClick() {
                finish();
            }

            @Override
            public final void onRightClick() {
                // This local phone hides the field, which is why the qualified assignment below is
                // needed to record the number being bound.
                String phone = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    // Binding only needs a non-empty phone, but the trimmed code must be at least
                    // 4 characters; a 3-character code gets the same toast as an empty one.
                    if (!TextUtils.isEmpty(code) && code.length() >= 4) {
                        BindingPhoneActivity.this.phone = phone;
                        RetrofitHelper.getInstance();
                        RetrofitHelper.bindPhone(phone, code, new FirstPhoneBindCallback(presenter));
                    } else {
                        ToastUtils.showShort("请输入验证码");
                    }
                } else {
                    ToastUtils.showShort("请输入您的手机号");
                }
            }
        });
    }

    @OnClick(R.id.act_bindPhone_tv_getCode)
    public void onClick(View view) {
        // Only an 11-character trimmed number is sent, so " 12345678901 " passes after trimming
        // and a 10-digit entry only shows a toast. The field is overwritten even when the check
        // fails.
        if (view.getId() == R.id.act_bindPhone_tv_getCode) {
            phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtils.showShort("请输入正确的手机号");
            } else {
                RetrofitHelper.getInstance();
                RetrofitHelper.sendVerifyCode(phone, new FirstPhoneCodeSendCallback(presenter));
            }
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        long verification_code_time = Constant.verification_code_time;
        // Resume a countdown that is still running from an earlier request
        if (!VerifyCodeTimer.firstRun && VerifyCodeTimer.lastStartTime + verification_code_time > System.currentTimeMillis()) {
            // Remaining time is lastStartTime + period - now; with a 60000 ms period and a request
            // 20000 ms ago the timer gets 40000 ms and starts at once. Otherwise a full-length
            // timer is only built and waits for onCodeSent.
            startCountDown(mGetCode, VerifyCodeTimer.lastStartTime + verification_code_time - System.currentTimeMillis(), 1000);
            countDownHelper.startTimer(false);
        } else startCountDown(mGetCode, verification_code_time, 1000);
    }

    @Override
    public final void onCodeSent() {
        // Starts the prepared timer once sending is confirmed; true is passed here, while the
        // resume path in initData passes false.
        countDownHelper.startTimer(true);
    }

    @Override
    public final void onPhoneBound() {
        // Posts a ShowEvent on the default EventBus for its subscribers, opens the detail screen
        // with the bound number, then finishes so Back does not return to this form.
        ToastUtils.showShort("绑定手机成功");
        EventBus.getDefault().post(new ShowEvent());
        Intent intent = new Intent(BindingPhoneActivity.this, BindingPhoneDetailActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    /**
     * Builds, but does not start, a timer that ticks every countDownInterval ms on the given text
     * view, and stores it in countDownHelper.
     */
    private void startCountDown(final TextView textView, final long millisInFuture, final long countDownInterval) {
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
                    // A full-length run that ends is not rebuilt, so the finished timer stays in
                    // countDownHelper, and the next onCodeSent starts that same timer.
                    startCountDown(textView, Constant.verification_code_time, countDownInterval);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initData has built a timer.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        super.onDestroy();
    }
}
