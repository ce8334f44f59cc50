/*
 * Lets the user set a new password for the phone number passed in the launching intent, after
 * requesting a verification code for that number. initData masks the number and rebuilds the
 * get-code countdown from the static start time kept on VerifyCodeTimer, so reopening the screen
 * resumes a running countdown instead of resetting it. onClick either requests a code or validates
 * the form and sends the change request, each through a callback built around this screen's
 * presenter. onGetCodeSuccess starts the countdown, and onChangePasswordSuccess leaves the room,
 * logs out of Tencent and NIM, clears preferences and returns to the login-type screen.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.ActionContractP;
import com.zt.niy.mvp.presenter.LivePresenter;
import com.zt.niy.mvp.presenter.ResetPasswordCallback;
import com.zt.niy.mvp.presenter.activity.SendCodeCallback;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.PasswordToggleUtils;
import com.zt.niy.widget.ClearEditText;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.VerifyCodeTimer;

import java.util.regex.Pattern;

/**
 * 修改密码Activity
 */

public class ChangePassActivity extends BaseActivity<LivePresenter> implements
    ActionContractP.View2 {

    @BindView(R.id.act_changePsw_et_phone)
    TextView mEtMobile;

    @BindView(R.id.act_changePsw_et_code)
    ClearEditText mEtCode;

    @BindView(R.id.act_changePsw_tv_getCode)
    TextView mTvGetCode;

    @BindView(R.id.act_changePsw_new_psw)
    ClearEditText mEtNewpwd;

    @BindView(R.id.act_changePsw_new_psw_again)
    ClearEditText mEtNewpwdAgain;

    @BindView(R.id.act_changePsw_toolbar)
    DefaultTitleLayout title;

    /**
     * Unmasked number from the "phone" extra; when it is empty, the code request returns early and
     * the change request is skipped without a message.
     */
    private String phone;
    /**
     * Show/hide state of each password field; each eye-icon click flips its flag and hands the new
     * value to PasswordToggleUtils.
     */
    private Boolean newPwdVisible = false;
    private Boolean confirmPwdVisible = false;
    /**
     * Reassigned on every startCodeCountDown call, including when a shortened countdown finishes
     * and a full one replaces it; onDestroy cancels only the instance held here.
     */
    private VerifyCodeTimer codeTimer = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all).setTitle("修改密码")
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
        long time = Constant.verification_code_time;
        // lastStartTime is static, so this check spans screen instances; if no countdown has run
        // or the last one has used its full length, a full-length timer is built but not started,
        // and it starts only in onGetCodeSuccess.
        if (VerifyCodeTimer.firstRun
            || VerifyCodeTimer.lastStartTime + time <= System.currentTimeMillis()) {
            //视为首次，按完整时长创建计时
            startCodeCountDown(mTvGetCode, time, 1000l);
        } else {
            //上次计时未结束，按钮置灰不可点击，利用计时类，设置剩余时间
            long time1 = VerifyCodeTimer.lastStartTime + time - System.currentTimeMillis();
            startCodeCountDown(mTvGetCode, time1, 1000l);
            codeTimer.startTimer(false);
        }
        phone = getIntent().getStringExtra("phone");
        // Keeps indices 0 to 2 and 7 to 10, so the extra must be at least 11 characters long;
        // 12345678901 shows as 123****8901.
        String front = phone.substring(0, 3);
        String back = phone.substring(7, 11);
        mEtMobile.setText(front + "****" + back);
    }

    @OnClick({R.id.act_changePsw_tv_getCode, R.id.act_changePsw_login,
        R.id.act_changePsw_image_visibility, R.id.act_changePsw_image_visibility_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_changePsw_tv_getCode:

                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // The returned instance is discarded; the request goes through the static
                // getVerifyCode.
                RetrofitManager.getInstance();
                RetrofitManager.getVerifyCode(phone, new SendCodeCallback(presenter));

                break;
            case R.id.act_changePsw_login:
                /**验证输入后调用修改密码接口*/
                String code = mEtCode.getText().toString();
                String newPwd = mEtNewpwd.getText().toString();
                String newPwdAgian = mEtNewpwdAgain.getText().toString();
                // Accepts 6 to 16 ASCII letters and digits that are neither all digits nor all
                // letters: abc123 passes, while 123456, abcdef and abc12! fail.
                String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
                if (!TextUtils.isEmpty(phone)) {

                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("请输入验证码码");
                        return;
                    } else if (TextUtils.isEmpty(newPwd)) {
                        ToastUtils.showShort("请输入新密码");
                        return;
                    } else if (newPwd.length() < 6) {
                        ToastUtils.showShort("密码不能低于6位!");
                        return;
                    } else if (!Pattern.matches(regex, newPwd)) {
                        ToastUtils.showShort("密码必须是由字母和数字组成!");
                        return;
                    }

                    // The confirmation is compared only after the new password has passed every
                    // check; the else-if branch is reached only when the confirmation is empty.
                    if (!TextUtils.isEmpty(newPwdAgian)) {

                        if (!newPwdAgian.equals(newPwd)) {
                            ToastUtils.showShort("两次输入的密码不一致");
                            return;
                        }
                    } else if (TextUtils.isEmpty(newPwdAgian)) {
                        ToastUtils.showShort("请再次输入新的密码");
                        return;
                    }

                    RetrofitManager.getInstance();
                    // The code, the new password and its confirmation are all sent, and the result
                    // is handled by ResetPasswordCallback.
                    RetrofitManager.changePassword(phone, newPwd, newPwdAgian, code,
                        new ResetPasswordCallback(presenter));

                }
                break;

            case R.id.act_changePsw_image_visibility: {
                newPwdVisible = !newPwdVisible;
                PasswordToggleUtils.togglePasswordVisibility(newPwdVisible,
                    (EditText) findViewById(R.id.act_changePsw_new_psw),
                    (ImageView) findViewById(R.id.act_changePsw_image_visibility));
                break;
            }

            case R.id.act_changePsw_image_visibility_1: {
                confirmPwdVisible = !confirmPwdVisible;
                PasswordToggleUtils.togglePasswordVisibility(confirmPwdVisible,
                    (EditText) findViewById(R.id.act_changePsw_new_psw_again),
                    (ImageView) findViewById(R.id.act_changePsw_image_visibility_1));
                break;
            }

        }
    }

    @Override
    public void onGetCodeSuccess() {
        // Starts whichever timer initData or the last countdown swap left in codeTimer.
        codeTimer.startTimer(true);
        ToastUtils.showShort(getString(R.string.act_forgot_getVerifycode_success));
    }

    @Override
    public void onChangePasswordSuccess() {
        ToastUtils.showShort(getString(R.string.act_forgot_resetpsw_success));
        // Leaves and clears the room and logs out of both messaging services before clearing
        // preferences. The login-type screen is started before the main, privacy and setting
        // screens and this one are finished. The false argument makes SPUtils clear with apply
        // rather than commit.
        RoomManager.getInstance().abortedLeaveRoom();
        RoomManager.getInstance().clean();
        App.getTencent().logout(context);
        NIMClient.getService(AuthService.class).logout();
        SPUtils.getInstance().clear(false);
        ActivityUtils.startActivity(LoginTypeActivity.class);
        ActivityUtils.finishActivity(MainActivity.class);
        ActivityUtils.finishActivity(PrivacyActivity.class);
        ActivityUtils.finishActivity(SettingActivity.class);
        App.observeMessages(false);
        finish();
    }

    /*倒计时结束后，若本次不是完整时长，则按完整时长重新创建计时*/
    private void startCodeCountDown(final TextView textView, final Long millisInFuture,
        final Long countDownInterval) {
        codeTimer = new VerifyCodeTimer(mTvGetCode, millisInFuture, countDownInterval) {
            @Override
            public void onFinish() {
                super.onFinish();
                // Unboxed comparison, since millisInFuture is a Long. A 40000 ms resume timer
                // differs from the full length, so a full-length timer replaces it; a full-length
                // timer finishing creates nothing new.
                if (millisInFuture.longValue() != Constant.verification_code_time) {
                    startCodeCountDown(textView, Constant.verification_code_time, countDownInterval);
                }
            }
        };

    }

    @Override
    public void onDestroy() {
        // Stops the current countdown before the activity is torn down.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
