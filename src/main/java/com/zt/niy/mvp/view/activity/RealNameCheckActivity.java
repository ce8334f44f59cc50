/*
 * Second-step security check: shows the phone number from the "phone" extra with its middle digits
 * masked, sends an SMS code to it when the get-code text is tapped, and verifies the typed code
 * when the title bar's right action is pressed. The countdown on the get-code text reads the
 * static lastStartTime and firstRun of VerifyCodeTimer, so a countdown begun on another screen
 * carries over here. Server results go to callback objects built around the presenter, and
 * onAction starts a full countdown.
 */
package com.zt.niy.mvp.view.activity;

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
import com.zt.niy.mvp.contract.ActionContract;
import com.zt.niy.mvp.presenter.CodePresenter;
import com.zt.niy.mvp.presenter.CodeSendCallback;
import com.zt.niy.mvp.presenter.CodeVerifyCallback;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.VerifyCodeTimer;

public class RealNameCheckActivity extends BaseActivity<CodePresenter> implements ActionContract.ActionView {

    @BindView(R.id.act_real_check_et)
    EditText mEt;

    @BindView(R.id.act_real_check_phone)
    TextView mPhone;

    @BindView(R.id.title_real_name_check)
    DefaultTitleLayout title;

    @BindView(R.id.tv_get_ver_real_name_check)
    TextView mGetCode;

    private String phone;

    private VerifyCodeTimer verifyTimer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_real_name_check;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");

        // Assumes an 11-character number: "13812345678" shows as "138****5678". A null extra or a
        // shorter string throws here.
        String pre = phone.substring(0, 3);
        String end = phone.substring(7, 11);

        String centet = "****";

        mPhone.setText(pre + centet + end);

        long timeLeft = Constant.verification_code_time;
        // A full-length timer is built but not started when no countdown has run yet or the last
        // one has elapsed. Otherwise only the remainder is counted, and that timer is started at
        // once. If the constant were 60000 and the last start was 20000 ms ago, time would be
        // 40000.
        if (VerifyCodeTimer.firstRun ||
                VerifyCodeTimer.lastStartTime + timeLeft <= System.currentTimeMillis()
        ) {
            startCountDown(mGetCode, timeLeft , 1000);
        } else {
            long time = VerifyCodeTimer.lastStartTime + timeLeft - System.currentTimeMillis();
            startCountDown(mGetCode, time, 1000);
            verifyTimer.startTimer(false);
        }
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this); // 使用当前Activity使用的Component注入自己
    }

    @Override
    public final void initTitle() {

        title.setLeftIcon(R.drawable.fanhui_all)
                .setTitle("安全验证")
                .setRightText("下一步")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {

                        String code = mEt.getText().toString().trim();
                        // An empty or all-blank code stops here with a toast, and no request is
                        // sent.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showShort("请输入验证码");
                            return;
                        }

                        RetrofitManager.getInstance().verifyCode(phone, code, new CodeVerifyCallback(presenter));


                    }

                });


    }

    @OnClick({
            R.id.tv_get_ver_real_name_check,
    })
    public void onClick(View v) {

        if (v.getId() == R.id.tv_get_ver_real_name_check) {
            RetrofitManager.getInstance().getVerCode(phone, new CodeSendCallback(presenter));
        }

    }

    @Override
    public final void onAction() {
        verifyTimer.startTimer(true);
    }


    /**
     * 发送验证码定时器
     */
    private void startCountDown(final TextView tvCode, long startTime, long intervalTime) {
        // Each call replaces verifyTimer. When a remainder timer finishes, its startTime differs
        // from the full duration, so a new full-length timer is built, unstarted, for the next
        // onAction. A full-length timer ends without being rebuilt.
        verifyTimer = new VerifyCodeTimer(tvCode, startTime, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                long timeLeft = Constant.verification_code_time;
                if (startTime != timeLeft) {
                    startCountDown(tvCode, timeLeft, intervalTime);
                }

            }
        };
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from writing to the text view after the screen is gone.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        super.onDestroy();
    }
}
