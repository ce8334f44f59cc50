/*
 * Phone-and-password login screen that also starts QQ, WeChat and one-key logins and hands each
 * result to the injected presenter through callback objects. Clicks arrive in onClick, which
 * either checks the typed input and sends a request, or starts a third-party flow and shows a
 * progress indicator. Each failure or cancel branch of those flows hides it again, and so do
 * onPause, onDestroy and any BackEvent. The QQ flow is a chain of three nested Tencent listeners
 * (authorisation, union id, user profile) that ends in a server login. The LoginView callbacks at
 * the bottom either open registration completion or, when a token arrives, log in to IM and then
 * open MainActivity.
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
import com.zt.niy.mvp.contract.LoginContract;
import com.zt.niy.mvp.presenter.AccessTokenCallback;
import com.zt.niy.mvp.presenter.PhoneBindCallback;
import com.zt.niy.mvp.presenter.QQLoginCallback;
import com.zt.niy.mvp.presenter.QQLoginPresenter;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.RxUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录-通过手机号
 */
public class LoginMobileActivity extends BaseActivity<QQLoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.et_login)
    ClearEditText etPhone;
    @BindView(R.id.clear_edit_text)
    ClearEditText etPass;
    @BindView(R.id.image_visibility)
    ImageView ivVisibility;
    @BindView(R.id.tv_default_title_name)
    TextView mTitle;

    /**
     * Flipped on each tap of the eye icon and passed to PasswordToggleUtils, so the icon and the
     * field's input mode follow one state; the password starts hidden.
     */
    private boolean passwordVisible = false;
    /**
     * Null until initData assigns it; the QQ click branch and qqLoginListener both dereference it.
     */
    private Tencent tencent;

    @OnClick({R.id.rl_login_btn, R.id.tv_register, R.id.tv_forgot_pwd, R.id.rl_qq_login, R.id.rl_wx_login,
            R.id.rl_onekey_login, R.id.image_visibility, R.id.img_default_title_left})
    public void onClick(View view) {
        // A click on an id with no case here falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.img_default_title_left:
                finish();
                break;
            case R.id.image_visibility:
                passwordVisible = !passwordVisible;
                PasswordToggleUtils.togglePasswordVisibility(passwordVisible, etPass, ivVisibility);
                break;
            case R.id.rl_login_btn:  //登录
                String phone = etPhone.getText().toString()
                        .trim();
                String password = etPass.getText()
                        .toString().trim();
                // Accepted lengths are exactly 6, sent with no pattern check, 11, which must pass
                // RegexUtils.isMobileSimple, and 12 or more, also sent unchecked; 1 to 5 and 7 to
                // 10 characters are rejected. For example "12345" and a 10-digit number show the
                // format toast, while "123456" goes straight to login. The password is not checked
                // here, so an empty one is sent as is.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号码不能为空");
                } else if (phone.length() < 6 || (phone.length() > 6 && phone.length() < 11)) {
                    ToastUtils.showShort("请输入正确格式的账号");
                } else if (phone.length() == 11 && !RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号码格式输入有误");
                } else {
                    // The IMEI travels with the login request; PhoneUtils.getIMEI relies on the
                    // phone-state permission.
                    String imei = PhoneUtils.getIMEI();
                    // The getInstance result is discarded; the request itself is built from the
                    // static getApiService.
                    RetrofitManager.getInstance();
                    // Schedulers are applied first, then the error handler. AccessTokenCallback
                    // receives the presenter and the phone; the phone is also passed twice among
                    // the request arguments.
                    RetrofitManager.getApiService()
                            .login(password, imei, Constant.MOBILE_TYPE, phone, phone, "1")
                            .compose(new RxUtils.SchedulerTransformer())
                            .compose(new RxUtils.ErrorHandler())
                            .subscribe(new AccessTokenCallback(presenter, phone));
                }
                break;
            case R.id.tv_forgot_pwd: //忘记密码
                startActivity(new Intent(this, ForgotActivity.class));
                break;
            case R.id.tv_register: //注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.rl_qq_login:    //QQ登录
                showProgress();
                // The shared Tencent instance is logged out before the session check; the login
                // result reaches qqLoginListener only through onActivityResult.
                App.getTencent().logout(this);
                if (!tencent.isSessionValid()) {
                    tencent.login(this, "get_user_info", qqLoginListener);
                }
                break;
            case R.id.rl_wx_login:   //微信登录
                showProgress();
                // A WeChat authorisation request for the snsapi_userinfo scope with a fixed state
                // string; nothing in this class receives the reply, so the progress shown here is
                // cleared by onPause, onDestroy or a BackEvent.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "zt_ny";
                App.getWxApi().sendReq(req);
                break;
            case R.id.rl_onekey_login:
                showProgress();
                // The page config from OneKeyUiConfig.buildAuthPageConfig(context) is stored into
                // f_3 before the next call, which is given an error handler and a login callback;
                // both hide the progress in onFinish.
                com.chuanglan.shanyan_sdk.a_2.a().f_3 = OneKeyUiConfig.buildAuthPageConfig(context);
                com.chuanglan.shanyan_sdk.a_2.a().a(new OneKeyErrorHandler() {
                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                }, new OneKeyLoginCallback() {
                    @Override
                    public void onLoginSuccess(OneKeyLoginBean loginBean) {
                        RetrofitManager.getInstance();
                        // The bean's access token, app id, device, randoms, sign, telecom,
                        // timestamp and version are forwarded unchanged, and PhoneBindCallback
                        // reports back to the presenter.
                        RetrofitManager.phoneBind(loginBean.getAccessToken(),
                                loginBean.getAppId(),
                                loginBean.getDevice(),
                                loginBean.getRandoms(),
                                loginBean.getSign(),
                                loginBean.getTelecom(),
                                loginBean.getTimestamp(),
                                loginBean.getVersion(),
                                new PhoneBindCallback(presenter));
                    }

                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEvent only receives events while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login_mobile;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        mTitle.setText("登录NY平台");
        tencent = App.getTencent();
        App.fetchPhoneInfo();
        //限制空格
        InputFilter filter = new InputFilter.LengthFilter(16) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                } else {
                    return super.filter(source, start, end, dest, dstart, dend);
                }
            }
        };
        // setFilters replaces every filter already on etPass, so this one is the field's only
        // filter.
        etPass.setFilters(new InputFilter[]{filter});
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hiding the progress here, as in onPause, keeps a spinner from a flow that never called
        // back from outliving the screen.
        hideProgress();
        EventBus.getDefault().unregister(this);
        com.chuanglan.shanyan_sdk.a_2.a().d();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Tencent SDK delivers the QQ authorisation outcome only when the activity result is
        // forwarded, so without this call qqLoginListener never fires.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    /**
     * QQ登录结果回调
     */
    private IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            //登录成功后获取openid
            AuthQQResponse response = GsonUtils.fromJson(o.toString(), AuthQQResponse.class);
            // The authorisation JSON is parsed into AuthQQResponse, and its openid, token and
            // expires_in are stored on the shared Tencent instance; the union-id and user-info
            // requests below read them back through getQQToken.
            tencent.setOpenId(response.getOpenid());
            tencent.setAccessToken(response.getAccess_token(), response.getExpires_in());
            //成功后才接着获取userInfo 注意判空
            if (null != tencent && tencent.isSessionValid()) {
                // Step two of three fetches the union id, and only once it is read does step three
                // fetch the profile; each failure or cancel point hides the progress itself.
                final UnionInfo qqUnionInfo = new UnionInfo(LoginMobileActivity.this, tencent.getQQToken());
                qqUnionInfo.getUnionId(new IUiListener() {
                    @Override
                    public void onComplete(Object o2) {
                        if (o2 != null) {
                            //获取unionId
                            String unionId = null;
                            try {
                                // A reply with no unionid key throws JSONException, which ends the
                                // chain after hiding the progress.
                                unionId = ((JSONObject) o2).getString("unionid");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideProgress();
                                return;
                            }
                            //获取qq用户信息
                            final UserInfo qqUserInfo = new UserInfo(LoginMobileActivity.this, tencent.getQQToken());
                            // Copied to a final local so the inner anonymous listener can capture
                            // it.
                            final String finalUnionId = unionId;
                            qqUserInfo.getUserInfo(new IUiListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onComplete(Object o3) {
                                    // Step three sends the union id, IMEI and profile to the
                                    // server. The progress is not hidden on this success path;
                                    // each LoginView callback below hides it.
                                    QQUserInfo qqUserInfo = GsonUtils.fromJson(o3.toString(), QQUserInfo.class);
                                    String imei = PhoneUtils.getIMEI();
                                    RetrofitManager.getInstance();
                                    RetrofitManager.loginByQQ(finalUnionId, imei, Constant.MOBILE_TYPE,
                                            new QQLoginCallback(presenter, finalUnionId, qqUserInfo));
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
            // The SDK's errorMessage is shown directly as the toast.
            ToastUtils.showShort(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            hideProgress();
        }
    };


    @Override
    public final void onQqUserLoaded(String unionId, QQUserInfo qqUserInfo) {
        hideProgress();
        // Any gender string other than "男" maps to "2", so an empty value also gives "2".
        String gender = qqUserInfo.getGender().equals("男") ? "1" : "2";
        Bundle bundle = new Bundle();
        bundle.putString("head_image_url", qqUserInfo.getFigureurl_qq());
        bundle.putString("name", qqUserInfo.getNickname());
        bundle.putString("gender", gender);
        bundle.putString("unionid", unionId);
        // QQ registration sends platformType "2" together with the profile fields.
        // showMessage sends "4" with only the union id.
        bundle.putString("platformType", "2");
        Intent intent = new Intent(this, RegisterCompleteInfoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public final void showMessage(String unionId) {
        // Opens registration completion with the union id alone and none of the profile fields.
        hideProgress();
        Bundle bundle = new Bundle();
        bundle.putString("unionid", unionId);
        bundle.putString("platformType", "4");
        Intent intent = new Intent(this, RegisterCompleteInfoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
    }

    /**
     * 登录成功
     */
    @Override
    public final void onTokenLoaded(String inviteOrUnionId, AccessTokenInfo accessTokenInfo) {
        // Login info is saved before the IM login, so it stays stored even if loginFailed follows.
        LoginInfoUtils.saveLoginInfo(inviteOrUnionId, accessTokenInfo);
        UserAndRoomInfo userAndRoomInfo = accessTokenInfo.getUserAndRoomInfo();
        // The IM account id and token come from the server's UserAndRoomInfo. MainActivity opens
        // only after the IM login succeeds; on failure the user stays here with the progress
        // hidden.
        ImUtils.imLogin(userAndRoomInfo.getAccid(),
                userAndRoomInfo.getToken(), new ImUtils.ImLoginCallback() {
                    @Override
                    public void loginSuccess() {
                        hideProgress();
                        Intent intent = new Intent(LoginMobileActivity.this, MainActivity.class)
                                .putExtra("isShowYoungMode", true);
                        startActivity(intent);
                        // With false, finishToActivity closes the activities above the
                        // MainActivity found in the stack but leaves that MainActivity open.
                        ActivityUtils.finishToActivity(MainActivity.class, false);
                    }

                    @Override
                    public void loginFailed() {
                        hideProgress();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackEvent event) {
        hideProgress();
    }

}
