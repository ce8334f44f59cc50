/*
 * Lets the user reset a password with a mobile number, an SMS verification code and a new password
 * typed twice. The get-code button requests a code with a GetCodeCallback around the presenter,
 * and the reset button checks the inputs, shows a loading dialog and calls resetPassword with a
 * presenter callback. showLoading starts the resend countdown and hideLoading closes the screen.
 * initData builds the countdown from static VerifyCodeTimer state, so a countdown started on an
 * earlier visit carries on with its remaining time.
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

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.LoadingContract;
import com.zt.niy.mvp.presenter.GetCodeCallback;
import com.zt.niy.mvp.presenter.StatusPresenter;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.utils.PasswordToggleUtils;
import com.zt.niy.widget.ClearEditText;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.LoadingDialog2;
import com.zt.niy.widget.VerifyCodeTimer;

public class ForgotActivity extends BaseActivity<StatusPresenter> implements LoadingContract.LoadingView {

    @BindView(R.id.act_forgot_toolbar)
    DefaultTitleLayout mToolbar;
    @BindView(R.id.et_mobile)
    ClearEditText mEtMobile;
    @BindView(R.id.et_verify_code)
    ClearEditText mEtCode;
    @BindView(R.id.et_new_pwd)
    ClearEditText mEtNewpwd;
    @BindView(R.id.et_new_pwd_again)
    ClearEditText mEtNewpwdAgain;
    @BindView(R.id.act_forgot_tv_getCode)
    TextView mTvGetCode;

    /**
     * Current visibility of each password field. Each tap flips the value and PasswordToggleUtils
     * applies it to the matching field and eye icon.
     */
    private Boolean newPwdVisible = false;
    private Boolean confirmPwdVisible = false;
    /**
     * Created in initData and replaced when a resumed countdown finishes, so it is never null
     * after initData.
     */
    private VerifyCodeTimer codeTimer = null;

    private LoadingDialog2 loadingDialog2 = null;

    @OnClick({R.id.act_forgot_tv_getCode, R.id.act_forgot_login,
            R.id.image_visibility, R.id.image_visibility_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_visibility:
                newPwdVisible = !newPwdVisible;
                PasswordToggleUtils.togglePasswordVisibility(newPwdVisible, (EditText) findViewById(R.id.et_new_pwd), (ImageView) findViewById(R.id.image_visibility));
                break;
            case R.id.image_visibility_1:
                confirmPwdVisible = !confirmPwdVisible;
                PasswordToggleUtils.togglePasswordVisibility(confirmPwdVisible, (EditText) findViewById(R.id.et_new_pwd_again), (ImageView) findViewById(R.id.image_visibility_1));
                break;
            case R.id.act_forgot_tv_getCode:
                //获取验证码
                String strMobile = mEtMobile.getText().toString();
                if (TextUtils.isEmpty(strMobile)) {
                    ToastUtils.showShort("请输入手机号码");
                    break;
                }
                //重置密码获取验证码接口
                RetrofitManager.getInstance();
                RetrofitManager.fetchVerifyCode(strMobile, new GetCodeCallback(presenter));
                break;
            case R.id.act_forgot_login:
                String strMobileNum = mEtMobile.getText().toString();
                String strVerifyCode = mEtCode.getText().toString();
                String strNewPwd = mEtNewpwd.getText().toString();
                String strConfirmPwd = mEtNewpwdAgain.getText().toString();

                // Fields are checked in screen order, and the first empty one stops the flow with
                // its own toast.
                if (TextUtils.isEmpty(strMobileNum)) {
                    ToastUtils.showShort("请输入手机号码");
                    break;
                }
                if (TextUtils.isEmpty(strVerifyCode)) {
                    ToastUtils.showShort("请输入验证码");
                    break;
                }
                if (TextUtils.isEmpty(strNewPwd)) {
                    ToastUtils.showShort("请输入新密码");
                    break;
                }
                if (TextUtils.isEmpty(strConfirmPwd)) {
                    ToastUtils.showShort("请再次输入新密码");
                    break;
                }
                // The request is sent only when both password entries match exactly. The dialog
                // stays up until showLoading or hideLoading dismisses it.
                if (strConfirmPwd.equals(strNewPwd)) {
                    loadingDialog2 = LoadingDialog2.newInstance(this);
                    loadingDialog2.show();
                    RetrofitManager.getInstance();
                    RetrofitManager.resetPassword(strMobileNum, strNewPwd, strConfirmPwd, strVerifyCode,
                            new StatusPresenter.ResetPasswordCallback(presenter));
                } else {
                    ToastUtils.showShort("再次输入密码不一致");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot;
    }

    @Override
    public void initTitle() {
        mToolbar.setLeftImage(R.drawable.fanhui_all).setTitleText(getString(R.string.tv_forgot_pwd)).setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        long duration = Constant.verification_code_time;
        // If an earlier countdown is still running, the timer is built with only its remaining
        // time and started straight away. For example, with a duration of 60000 ms and a start
        // 20000 ms ago, it runs 40000 ms. Otherwise a full-length timer is built but not started.
        if (!VerifyCodeTimer.firstRun && VerifyCodeTimer.lastStartTime + duration > System.currentTimeMillis()) {
            startCountDown(mTvGetCode, VerifyCodeTimer.lastStartTime + duration - System.currentTimeMillis(), 1000L);
            codeTimer.startTimer(false);
        } else {
            startCountDown(mTvGetCode, duration, 1000L);
        }
    }

    private void startCountDown(TextView textView, Long remainMillis, Long intervalMillis){
        // onFinish rebuilds a full-length timer only after a shortened, resumed countdown. In the
        // example above, 40000 differs from the full duration, so a fresh timer is ready for the
        // next request without being started.
        codeTimer = new VerifyCodeTimer(mTvGetCode, remainMillis, intervalMillis) {
            @Override
            public void onFinish() {
                super.onFinish();
                if (remainMillis != Constant.verification_code_time) {
                    startCountDown(textView, Constant.verification_code_time, intervalMillis);
                }
            }
        };
    }

    @Override
    public void showLoading() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        // Starts the full countdown with true, whereas a resumed countdown in initData passes
        // false.
        codeTimer.startTimer(true);
        ToastUtils.showShort(getString(R.string.act_forgot_getVerifycode_success));
    }

    @Override
    public void hideLoading() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        ToastUtils.showShort(getString(R.string.act_forgot_resetpsw_success));
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so it stops ticking against a TextView that is being destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

}
