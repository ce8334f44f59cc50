/*
 * Shows a withdrawal form for a bank card passed in through the Intent, with an amount field and a
 * verification-code field driven by a countdown timer. Tapping the get-code view checks the stored
 * phone number and asks RetrofitManager to send a code. Tapping submit checks the amount and code,
 * then sends the code check with a WithdrawCallback that wraps the presenter. onStop4 posts the
 * withdrawal itself with the entered amount and the bank id, and onRetry and showMessage show the
 * success and failure dialogs. Only startCountDown assigns countDownTimer, so it holds the latest
 * timer and onDestroy can cancel it.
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.MultiActionContract;
import com.zt.niy.mvp.presenter.SendCodeCallback;
import com.zt.niy.mvp.presenter.WithdrawCallback;
import com.zt.niy.mvp.presenter.WithdrawPresenter2;
import com.zt.niy.mvp.presenter.WithdrawSubscriber;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.VerifyCodeTimer;

/**
 * @desc 提现
 */
public class WithdrawActivity extends BaseActivity<WithdrawPresenter2> implements MultiActionContract.View2 {

    @BindView(R.id.title_withdraw)
    DefaultTitleLayout title;
    @BindView(R.id.act_withdraw_bankNum)
    TextView mBankNum;
    @BindView(R.id.tv_get_ver_withdraw)
    TextView mGetCode;
    @BindView(R.id.act_withdraw_amount)
    EditText mEtAmount;
    @BindView(R.id.act_withdraw_et_code)
    EditText mEtCode;
    @BindView(R.id.tv_withdraw_value_withdraw)
    TextView mCash;

    /**
     * Intent extras read once in initData: phone is used for code requests and checks, while
     * bankNum and cash are only displayed.
     */
    private String phone, bankNum, cash;
    /**
     * Bank card id parsed from the string "bankId" extra and sent with the withdrawal in onStop4.
     */
    private int bankId;
    /**
     * A new dialog is built on each onRetry or showMessage call, and the click handlers check
     * these fields for null before dismissing.
     */
    Dialog failDialog, successDialog;
    private TextView failSaveView, failCancelView, successSureView;
    //提现金额
    private double amount;
    /**
     * Replaced each time startCountDown runs, including from the previous timer's onFinish.
     */
    private VerifyCodeTimer countDownTimer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("提现").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public final void onLeftClick() {
                finish();
            }

            @Override
            public final void onRightClick() {

            }
        });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The bankId extra must be a decimal integer string, or Integer.parseInt throws and setup
        // stops before the views are filled.
        phone = getIntent().getStringExtra("phone");
        bankNum = getIntent().getStringExtra("bankNum");
        cash = getIntent().getStringExtra("cash");
        bankId = Integer.parseInt(getIntent().getStringExtra("bankId"));
        mBankNum.setText(bankNum);
        mCash.setText(cash + "元");
        long timeMillis = Constant.verification_code_time;
        // Timer choice: on first run a full-length countdown is built; otherwise, if the previous
        // countdown started less than one period ago, only the remainder is used, e.g. a 60000 ms
        // period started 20000 ms ago gives millis = 40000.
        if (VerifyCodeTimer.firstRun) {
            startCountDown(mGetCode, timeMillis, 1000);
        } else {
            // 上次倒计时未结束时继续剩余时间
            if (VerifyCodeTimer.lastStartTime + timeMillis > System.currentTimeMillis()) {
                long millis = VerifyCodeTimer.lastStartTime + timeMillis - System.currentTimeMillis();
                startCountDown(mGetCode, millis, 1000);
                // Only the resumed-timer branch calls startTimer here, with false; onStart6 calls
                // it on the current timer with true.
                countDownTimer.startTimer(false);
            } else {
                startCountDown(mGetCode, timeMillis, 1000);
            }
        }
    }

    @Override
    public final void onStart6() {
        countDownTimer.startTimer(true);
    }

    /**
     * Builds a VerifyCodeTimer on textView and stores it in countDownTimer; this method makes no
     * startTimer call itself.
     */
    private void startCountDown(final TextView textView, final long duration, final long interval) {
        countDownTimer = new VerifyCodeTimer(textView, duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A shortened, resumed countdown is followed by a fresh full-length one, and a
                // full-length one ends with no successor, so the chain restarts at most once.
                if (duration != Constant.verification_code_time) {
                    startCountDown(textView, Constant.verification_code_time, interval);
                }
            }
        };
    }

    @OnClick({R.id.act_withdraw_sure, R.id.tv_get_ver_withdraw})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.act_withdraw_sure:
                // Checks run in order, and the first failure shows a toast and breaks: empty
                // amount, non-numeric amount, amount under 100, then a code shorter than 6
                // characters; e.g. "99.5" fails the third check, while "100" with a six-digit code
                // passes.
                String etAmount = mEtAmount.getText().toString().trim();
                if (TextUtils.isEmpty(etAmount)) {
                    ToastUtils.showShort("请输入金额");
                    break;
                }
                String etCode = mEtCode.getText().toString().trim();
                double amountValue;
                try {
                    amountValue = Double.parseDouble(etAmount);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入金额");
                    break;
                }
                if (amountValue < 100) {
                    ToastUtils.showShort("提现金额不能小于100元");
                    break;
                }
                if (TextUtils.isEmpty(etAmount) || etCode.length() < 6) {
                    ToastUtils.showShort("请输入验证码");
                    break;
                }
                //提现
                RetrofitManager.getInstance();
                // The withdrawal is not posted here; the result of the code check goes to
                // WithdrawCallback, which holds the presenter.
                RetrofitManager.checkCode(phone, etCode, new WithdrawCallback(presenter));
                break;
            case R.id.tv_get_ver_withdraw:
                // The stored phone must be non-empty and pass RegexUtils.isMobileSimple before a
                // code is requested.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("绑定手机号码不能为空");
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号码格式输入有误");
                    return;
                }
                RetrofitManager.getInstance();
                RetrofitManager.sendCode(phone, new SendCodeCallback(presenter));
                break;
        }
    }

    /**
     * 提现成功
     */
    @Override
    public final void onRetry() {
        // Skipped once the activity is finishing or destroyed, because showing a Dialog on a dead
        // window fails.
        if (isFinishing() || isDestroyed()) return;
        successDialog = new Dialog(this, R.style.dialog_remark);
        View outView = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw_success, null);
        successSureView = outView.findViewById(R.id.dialog_success_sure);
        successDialog.setContentView(outView);
        successSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing()) return;
                if (isDestroyed()) return;
                if (successDialog == null) return;
                successDialog.dismiss();
                // Confirming opens TradeActivity and finishes this screen, so Back does not return
                // to the submitted form.
                startActivity(new Intent(WithdrawActivity.this, TradeActivity.class));
                finish();
            }
        });
        successDialog.show();
    }

    @Override
    public final void showMessage(String message) {
        // A message equal to "-3002" is ignored entirely, and no dialog appears.
        if (message.equals("-3002")) return;
        if (isFinishing() || isDestroyed()) return;
        failDialog = new Dialog(this, R.style.dialog_remark);
        View outView = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw_fail, null);
        failSaveView = outView.findViewById(R.id.dialog_fail_save);
        failCancelView = outView.findViewById(R.id.dialog_fail_cancel);
        failDialog.setContentView(outView);

        // The cancel button dismisses the dialog and, only when NIM reports LOGINED, opens a P2P
        // chat with the service account, using the debug id in debug builds.
        failCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing()) return;
                if (isDestroyed()) return;
                if (failDialog == null) return;
                failDialog.dismiss();
                //客服对话服务
                if (AppUtils.isAppDebug()) {
                    if (NIMClient.getStatus() == StatusCode.LOGINED) {
                        NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID_DEBUG);
                    }
                } else {
                    if (NIMClient.getStatus() == StatusCode.LOGINED) {
                        NimUIKit.startP2PSession(context, Constant.NY_SERVICE_ID);
                    }
                }
            }
        });
        // The save button only dismisses the dialog.
        failSaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing()) return;
                if (isDestroyed()) return;
                if (failDialog == null) return;
                failDialog.dismiss();
            }
        });
        failDialog.show();
    }

    @Override
    public void onDestroy() {
        // Cancel before super.onDestroy so the timer stops updating mGetCode once the view is torn
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onStop4() {
        // Re-reads and parses the amount field at call time instead of reusing the value checked
        // in click.
        amount = Double.parseDouble(mEtAmount.getText().toString().trim());
        RetrofitManager.getInstance();
        WithdrawSubscriber subscriber = new WithdrawSubscriber(presenter);
        // The request passes through SchedulerTransformer, then ErrorHandler, and its result
        // reaches WithdrawSubscriber, which holds the presenter.
        RetrofitManager.getApiService().withdraw(amount, bankId).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(subscriber);
    }

}
