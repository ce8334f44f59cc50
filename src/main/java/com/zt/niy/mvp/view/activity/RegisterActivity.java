/*
 * Registration screen offering phone-and-password sign-up plus QQ, WeChat and one-key login.
 * Clicks start requests whose callback objects wrap the presenter, and the QqBindView methods
 * below react to the results. onCodeSent starts the code countdown. onCodeVerified, onQqUserLoaded
 * and onUnionIdLoaded open RegisterCompleteInfoActivity with platformType "1", "2" or "4".
 * onTokenLoaded logs into IM and opens MainActivity. The countdown shares VerifyCodeTimer's static
 * state with other screens, and the activity stays registered with EventBus from onCreate to
 * onDestroy so a BackEvent can hide the progress dialog.
 */
package com.zt.niy.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.a_2;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.event.BackEvent;
import com.zt.niy.im.ImUtils;
import com.zt.niy.mvp.contract.QqBindContract;
import com.zt.niy.mvp.presenter.OneKeyPresenterCallback;
import com.zt.niy.mvp.presenter.QqLoginCallback;
import com.zt.niy.mvp.presenter.QqLoginPresenter;
import com.zt.niy.mvp.presenter.RegisterCallback;
import com.zt.niy.mvp.presenter.RegisterCodeCallback;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.AuthQQResponse;
import com.zt.niy.retrofit.entity.OneKeyLoginBean;
import com.zt.niy.retrofit.entity.QQUserInfo;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.utils.LoginInfoUtils;
import com.zt.niy.utils.OneKeyErrorHandler;
import com.zt.niy.utils.OneKeyLoginCallback;
import com.zt.niy.utils.OneKeyUiConfig;
import com.zt.niy.utils.PasswordToggleUtils;
import com.zt.niy.widget.ClearEditText;
import com.zt.niy.widget.VerifyCodeTimer;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<QqLoginPresenter>
        implements QqBindContract.QqBindView {

    @BindView(R.id.image_visibility)
    ImageView ivPassVisibility;

    @BindView(R.id.clear_mobile_text)
    ClearEditText etPhone;

    @BindView(R.id.pwd_clear_editText)
    ClearEditText etPwd;

    @BindView(R.id.clear_code_text)
    ClearEditText etVerCode;

    @BindView(R.id.blt_code)
    TextView tvGetVerCode;

    /**
     * Flipped on each eye-icon click; PasswordToggleUtils then shows or hides the password to
     * match.
     */
    private boolean passwordVisible = false;
    /**
     * Set in initData from App; the QQ login listener reads it for the token and session state.
     */
    private Tencent tencent;

    private VerifyCodeTimer verifyTimer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_register_layout;
    }

    @Override
    public final void initTitle() {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        // Same resume logic as the check screen: a full-length unstarted timer on first run or
        // after expiry, otherwise the remainder since VerifyCodeTimer.lastStartTime, started at
        // once.
        long timeLeft = Constant.verification_code_time;
        if (VerifyCodeTimer.firstRun ||
                VerifyCodeTimer.lastStartTime + timeLeft <= System.currentTimeMillis()
        ) {
            startCountDown(tvGetVerCode, timeLeft , 1000);
        } else {
            long time = VerifyCodeTimer.lastStartTime + timeLeft - System.currentTimeMillis();
            startCountDown(tvGetVerCode, time, 1000);
            verifyTimer.startTimer(false);
        }

        tencent = App.getTencent();
        App.fetchPhoneInfo();

        // 限制密码长度为16，并屏蔽空格和换行输入
        InputFilter.LengthFilter maxLengthFilter = new InputFilter.LengthFilter(16) {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") ||
                        source.toString().contentEquals("\n")) {
                    return "";
                }

                return super.filter(source, start, end, dest, dstart, dend);
            }
        };

        // setFilters replaces any filters the field had before, so this is the only one active.
        etPwd.setFilters(new InputFilter[]{maxLengthFilter});
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this); // 使用当前Activity使用的Component注入自己
    }


    @OnClick({R.id.image_visibility, R.id.rl_qq_login, R.id.rl_wx_login, R.id.rl_login_btn,
            R.id.img_default_title_left, R.id.blt_code, R.id.tv_agreement,
            R.id.rl_onekey_login, R.id.tv_service})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.blt_code:
                // Sending a code checks the number with isMobileSimple, while the register button
                // uses isMobileExact, so a number accepted here can still be rejected at
                // registration.
                String telNumber = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(telNumber)) {
                    if (!RegexUtils.isMobileSimple(telNumber)) {
                        ToastUtils.showShort("手机号码格式输入有误");
                        return;
                    }
                    // A number that passes the check requests a code, and RegisterCodeCallback
                    // receives the result.
                    RetrofitManager.getInstance().getVerCode(telNumber, new RegisterCodeCallback(presenter));
                } else {
                    ToastUtils.showShort("手机号码不能为空");
                }
                break;
            case R.id.image_visibility:
                passwordVisible = !passwordVisible;
                PasswordToggleUtils.togglePasswordVisibility(passwordVisible, etPwd, ivPassVisibility);
                break;
            case R.id.rl_login_btn:
                // Checks run in the order phone, password, code, and each stops at the first
                // failure with a toast.
                String phoneNumber = etPhone.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                String vCode = etVerCode.getText().toString().trim();

                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (!RegexUtils.isMobileExact(phoneNumber)) {
                        ToastUtils.showShort("手机号码格式输入有误");
                        return;
                    }
                } else {
                    ToastUtils.showShort("手机号码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("输入密码不能为空");
                    return;
                } else {
                    if (!TextUtils.isEmpty(password)) {
                        // Short passwords get their own message before the pattern check.
                        if (password.length() < 6) {
                            ToastUtils.showShort("密码不能低于6位!");
                            return;
                        }

                        // The password must be six to sixteen letters or digits, and neither all
                        // digits nor all letters. "abc123" passes; "123456", "abcdef" and anything
                        // with a symbol fail.
                        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
                        if (!Pattern.matches(regex, password)) {
                            ToastUtils.showShort("密码必须是由字母和数字组成!");
                            return;
                        }
                    }
                }

                if (TextUtils.isEmpty(vCode)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }

                // The server checks the code against the number, and RegisterCallback gets the
                // result. onCodeVerified is the view method that carries the typed values on to
                // RegisterCompleteInfoActivity.
                RegisterCallback registerCallback = new RegisterCallback(presenter);
                RetrofitManager.getInstance().getApiService()
                        .checkRegisterCode(phoneNumber, vCode)
                        .compose(new SchedulerTransformer())
                        .compose(new ErrorHandler())
                        .subscribe(registerCallback);

                break;
            case R.id.rl_wx_login:
                // Nothing in this branch hides the progress dialog; onEvent and the view callbacks
                // do.
                showProgress();
                // The WeChat auth request asks for the user-info scope and carries a fixed state
                // string.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "zt_ny";
                App.getWxApi().sendReq(req);
                break;
            case R.id.rl_qq_login:
                showProgress();
                // Logging out first drops any earlier QQ session, so login is normally called and
                // qqLoginListener receives a fresh token.
                App.getTencent().logout(this);
                if (!tencent.isSessionValid()) {
                    // login is called only when the session is not valid.
                    tencent.login(this, "get_user_info", qqLoginListener);
                }
                break;
            case R.id.img_default_title_left:
                finish();
                break;
            case R.id.rl_onekey_login:
                showProgress();

                // The auth page config is rebuilt on every click. The onFinish of both the error
                // handler and the login callback hides the progress dialog.
                a_2.a().f_3 = OneKeyUiConfig.buildAuthPageConfig(context);
                a_2.a().a(new OneKeyErrorHandler() {
                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                }, new OneKeyLoginCallback() {
                    @Override
                    public void onLoginSuccess(OneKeyLoginBean bean) {

                        // Every field of the one-key result goes to the server, and the outcome is
                        // routed through OneKeyPresenterCallback.
                        RetrofitManager.getInstance().oneKeyLogin(
                                bean.getAccessToken(),
                                bean.getAppId(),
                                bean.getDevice(),
                                bean.getRandoms(),
                                bean.getSign(),
                                bean.getTelecom(),
                                bean.getTimestamp(),
                                bean.getVersion(),
                                new OneKeyPresenterCallback(presenter)
                        );
                    }

                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                });
                break;
            case R.id.tv_agreement:
                // Both links open AgreementActivity and differ only in the type extra: "agreement"
                // here, "service" below.
                Intent intent2 = new Intent(this, AgreementActivity.class);
                intent2.putExtra("type", "agreement");
                startActivity(intent2);
                break;

            case R.id.tv_service:
                Intent intent3 = new Intent(this, AgreementActivity.class);
                intent3.putExtra("type", "service");
                startActivity(intent3);
                break;

        }
    }

    /**
     * Three chained QQ steps: the login response supplies the openid and token, then the union id
     * is fetched, then the user profile. The last step logs in with the union id, the device IMEI
     * and MOBILE_TYPE. Every error, cancel and empty-response path hides the progress dialog.
     */
    private IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // The login result is turned into JSON text and parsed into AuthQQResponse to read the
            // openid, token and expiry.
            AuthQQResponse response = GsonUtils.fromJson(o.toString(), AuthQQResponse.class);

            tencent.setOpenId(response.getOpenid());
            tencent.setAccessToken(response.getAccess_token(), response.getExpires_in());

            // The session is checked after the token is set; if it is not valid, the user sees a
            // failure toast.
            if (tencent != null && tencent.isSessionValid()) {

                UnionInfo unionInfo = new UnionInfo(RegisterActivity.this, tencent.getQQToken());
                unionInfo.getUnionId(new IUiListener() {

                    @Override
                    public void onComplete(Object response) {
                        if (response != null) {
                            try {
                                JSONObject jo = (JSONObject) response;
                                // A response without a "unionid" key throws JSONException, which
                                // is caught below and hides the progress dialog.
                                final String unionId = jo.getString("unionid");

                                UserInfo userInfo = new UserInfo(RegisterActivity.this, tencent.getQQToken());
                                userInfo.getUserInfo(new IUiListener() {
                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void onComplete(Object o) {
                                        // The union id and the parsed profile are handed to
                                        // QqLoginCallback along with the login request.
                                        QQUserInfo info = GsonUtils.fromJson(o.toString(), QQUserInfo.class);

                                        // 使用 unionId 进行登录
                                        RetrofitManager.getInstance()
                                                .login(
                                                        unionId,
                                                        PhoneUtils.getIMEI(),
                                                        Constant.MOBILE_TYPE,
                                                        new QqLoginCallback(presenter, unionId, info));
                                    }

                                    @Override
                                    public void onError(UiError uiError) {
                                        hideProgress();
                                    }

                                    @Override
                                    public void onCancel() {
                                        hideProgress();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideProgress();
                            }

                        } else {
                            hideProgress();
                            ToastUtils.showShort("获取用户信息失败");
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        hideProgress();
                    }

                    @Override
                    public void onCancel() {
                        hideProgress();
                    }
                });
            } else {
                hideProgress();
                ToastUtils.showShort("获取用户信息失败");
            }
        }

        @Override
        public void onError(UiError uiError) {
            hideProgress();
            ToastUtils.showShort(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            hideProgress();
        }

    };


    /**
     * Runs whichever countdown was last built: the one from initData, or the one a finished timer
     * rebuilt.
     */
    @Override
    public final void onCodeSent() {
        verifyTimer.startTimer(true);
    }

    /**
     * The profile goes to RegisterCompleteInfoActivity with platformType "2".
     */
    @Override
    public final void onQqUserLoaded(String unionId, QQUserInfo info) {

        hideProgress();
        String gender = "";
        // "男" becomes "1" and any other value becomes "2". A null gender throws here.
        if (info.getGender().equals("男")) {
            gender = "1";
        } else {
            gender = "2";
        }

        Bundle bundle = new Bundle();
        bundle.putString("head_image_url", info.getFigureurl_qq());
        bundle.putString("name", info.getNickname());
        bundle.putString("gender", gender);
        bundle.putString("unionid", unionId);
        bundle.putString("platformType", "2");

        Intent intent = new Intent(RegisterActivity.this, RegisterCompleteInfoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Only the union id and platformType "4" are passed; no profile fields are sent.
     */
    @Override
    public final void onUnionIdLoaded(String unionId) {
        hideProgress();
        Bundle bundle = new Bundle();
        bundle.putString("unionid", unionId);
        bundle.putString("platformType", "4");

        Intent intent = new Intent(RegisterActivity.this, RegisterCompleteInfoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Login info is saved before the IM login starts, and loginFailed only hides the progress
     * dialog without undoing that save.
     */
    @Override
    public final void onTokenLoaded(String accessToken, AccessTokenInfo userInfo) {

        LoginInfoUtils.saveLoginInfo(accessToken, userInfo);

        UserAndRoomInfo roomInfo = userInfo.getUserAndRoomInfo();

        ImUtils.imLogin(roomInfo.getAccid(), roomInfo.getToken(), new ImUtils.ImLoginCallback() {
            @Override
            public void loginSuccess() {

                hideProgress();

                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                startActivity(intent.putExtra("isShowYoungMode", true));
                // finishToActivity with false closes the activities above MainActivity but keeps
                // MainActivity itself.
                ActivityUtils.finishToActivity(MainActivity.class, false);

            }

            @Override
            public void loginFailed() {
                hideProgress();
            }
        });
    }

    /**
     * The fields are read again when verification succeeds, so edits made while the request was
     * running are what gets sent. The phone number goes under the "unionid" key with platformType
     * "1".
     */
    @Override
    public final void onCodeVerified() {

        String unionId = etPhone.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        String vCode = etVerCode.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("unionid", unionId);
        bundle.putString("pass", password);
        bundle.putString("verCode", vCode);
        bundle.putString("platformType", "1");

        Intent intent = new Intent(RegisterActivity.this, RegisterCompleteInfoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Same rebuild rule as the check screen: when a remainder timer finishes, a fresh unstarted
     * full-length timer replaces it.
     */
    private void startCountDown(final TextView tvCode, long startTime, long intervalTime) {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so a BackEvent reaches onEvent only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before teardown so its ticks stop touching the view.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        a_2.a().d();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the QQ SDK, so a login started by tencent.login reaches
        // qqLoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    /**
     * Runs on the main thread, so hideProgress can touch the UI whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackEvent event){
        hideProgress();
    }


}
