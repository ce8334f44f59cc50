/*
 * Sign-in screen that routes a tap to phone, one-key, WeChat or QQ login, or to the agreement
 * pages. One-key and QQ results go to the server through RetrofitManager, using PhoneLoginCallback
 * or QqTokenCallback built on the injected presenter. The QqLoginView methods here then act on the
 * outcome: onTokenLoaded saves the session, logs in to IM and opens MainActivity, while
 * showMessage and onQqUserLoaded open RegisterCompleteInfoActivity. The progress dialog is shared
 * state: every login tap except phone login shows it, and error or cancel callbacks, onPause, a
 * BackEvent or those view methods hide it.
 */
package com.zt.niy.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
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
import com.zt.niy.mvp.contract.QqLoginContract;
import com.zt.niy.mvp.presenter.PhoneLoginCallback;
import com.zt.niy.mvp.presenter.PhoneLoginPresenter;
import com.zt.niy.mvp.presenter.QqTokenCallback;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.AuthQQResponse;
import com.zt.niy.retrofit.entity.OneKeyLoginBean;
import com.zt.niy.retrofit.entity.QQUserInfo;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.utils.LoginInfoUtils;
import com.zt.niy.utils.OneKeyErrorHandler;
import com.zt.niy.utils.OneKeyLoginCallback;
import com.zt.niy.utils.OneKeyUiConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录方式选择: 手机号密码、一键登录、微信、QQ, 以及服务协议和隐私政策.
 * Opened at start when signed out, and after logout, password change or forced logout.
 */
public class LoginTypeActivity extends BaseActivity<PhoneLoginPresenter> implements QqLoginContract.QqLoginView {

    /**
     * This is the QQ SDK instance taken from App in initData. The click handler and
     * qqLoginListener both use it, so it must be set before either runs.
     */
    private Tencent tencent;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login_type;
    }

    @Override
    public final void initTitle() {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        tencent = App.getTencent();
        App.fetchPhoneInfo();
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * A single handler serves six views, and the switch on the view id picks the route. Any route
     * that shows progress relies on its own callbacks, onPause or a BackEvent to hide it again.
     */
    @OnClick({R.id.rl_phone_login, R.id.rl_onekey_login, R.id.rl_wx_login, R.id.rl_qq_login,
            R.id.tv_agreement, R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_phone_login:   //手机号登录
                startActivity(new Intent(this, LoginMobileActivity.class));
                break;
            case R.id.rl_onekey_login:  //一键登录
                showProgress();
                com.chuanglan.shanyan_sdk.a_2.a().f_3 = OneKeyUiConfig.buildAuthPageConfig(context);
                // The error handler and the login callback both hide progress in onFinish. Only a
                // successful auth goes on to the server login below.
                com.chuanglan.shanyan_sdk.a_2.a().a(new OneKeyErrorHandler() {
                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                }, new OneKeyLoginCallback() {
                    @Override
                    public void onLoginSuccess(OneKeyLoginBean loginBean) {
                        RetrofitManager.getInstance();
                        // The login bean's fields are forwarded as they are. PhoneLoginCallback,
                        // built on the injected presenter, handles the server reply.
                        RetrofitManager.oneKeyLogin(loginBean.getAccessToken(),
                                loginBean.getAppId(),
                                loginBean.getDevice(),
                                loginBean.getRandoms(),
                                loginBean.getSign(),
                                loginBean.getTelecom(),
                                loginBean.getTimestamp(),
                                loginBean.getVersion(),
                                new PhoneLoginCallback(presenter));
                    }

                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                });
                break;
            case R.id.rl_wx_login:      //微信登录
                showProgress();
                SendAuth.Req req = new SendAuth.Req();
                // This is the WeChat OAuth scope that grants access to the user's profile.
                req.scope = "snsapi_userinfo";
                // The result arrives in WXEntryActivity, which posts a BackEvent.
                req.state = "zt_ny";
                App.getWxApi().sendReq(req);
                break;
            case R.id.rl_qq_login:      //QQ登录
                showProgress();
                // Any earlier QQ session is logged out first, and login starts only when the
                // session is no longer valid. The result reaches qqLoginListener through
                // onActivityResult.
                App.getTencent().logout(this);
                if (!tencent.isSessionValid()) {
                    tencent.login(this, "get_user_info", qqLoginListener);
                }
                break;
            case R.id.tv_agreement:     //服务协议
                Intent agreement = new Intent(this, AgreementActivity.class);
                agreement.putExtra("type", "agreement");
                startActivity(agreement);
                break;
            case R.id.tv_service:       //隐私政策
                Intent service = new Intent(this, AgreementActivity.class);
                service.putExtra("type", "service");
                startActivity(service);
                break;
        }
    }

    /**
     * QQ登录结果回调: token, unionid, QQ资料, 再用 unionid 登录.
     */
    private IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // The login response is parsed into AuthQQResponse. Its openid, and its token with
            // expiry, are set on the SDK so that later calls can use getQQToken.
            AuthQQResponse response = GsonUtils.fromJson(o.toString(), AuthQQResponse.class);
            tencent.setOpenId(response.getOpenid());
            tencent.setAccessToken(response.getAccess_token(), response.getExpires_in());
            if (tencent != null && tencent.isSessionValid()) {
                UnionInfo unionInfo = new UnionInfo(LoginTypeActivity.this, tencent.getQQToken());
                unionInfo.getUnionId(new IUiListener() {
                    @Override
                    public void onComplete(Object o2) {
                        if (o2 != null) {
                            // unionId is final so the nested listener can capture it. The catch
                            // must return, because otherwise unionId would be left unassigned.
                            final String unionId;
                            try {
                                // The cast assumes the SDK hands back a JSONObject. A missing
                                // unionid key throws JSONException, which hides progress and stops
                                // the chain.
                                unionId = ((JSONObject) o2).getString("unionid");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideProgress();
                                return;
                            }
                            // Next the QQ profile is fetched, and then the app server login runs
                            // with the unionid, the device IMEI and Constant.MOBILE_TYPE.
                            // QqTokenCallback is given the unionId and the profile alongside the
                            // presenter.
                            UserInfo userInfo = new UserInfo(LoginTypeActivity.this, tencent.getQQToken());
                            userInfo.getUserInfo(new IUiListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onComplete(Object o3) {
                                    QQUserInfo qqUserInfo = GsonUtils.fromJson(o3.toString(), QQUserInfo.class);
                                    RetrofitManager.getInstance();
                                    // Progress stays shown here. It is hidden later, for example
                                    // by onQqUserLoaded or by the IM login result in
                                    // onTokenLoaded.
                                    RetrofitManager.loginByQQ(unionId, PhoneUtils.getIMEI(), Constant.MOBILE_TYPE,
                                            new QqTokenCallback(presenter, unionId, qqUserInfo));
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
                // This branch is reached when the session is still not valid after the token was
                // set.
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
     * 一键登录的号码未注册(-1002): 去补全信息页, 号码作为 unionid.
     */
    @Override
    public final void showMessage(String phone) {
        // The registration page receives the phone number under the unionid key with platformType
        // "4". The QQ route below sends "2" instead.
        hideProgress();
        Bundle bundle = new Bundle();
        bundle.putString("unionid", phone);
        bundle.putString("platformType", "4");
        Intent intent = new Intent(this, RegisterCompleteInfoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * QQ账号未注册(-1002): 带着QQ资料去补全信息页.
     */
    @Override
    public final void onQqUserLoaded(String unionId, QQUserInfo qqUserInfo) {
        hideProgress();
        // The value "男" maps to "1" and any other value maps to "2"; for example, a QQ gender of
        // "女" becomes "2".
        String gender = qqUserInfo.getGender().equals("男") ? "1" : "2";
        Bundle bundle = new Bundle();
        bundle.putString("head_image_url", qqUserInfo.getFigureurl_qq());
        bundle.putString("name", qqUserInfo.getNickname());
        bundle.putString("gender", gender);
        bundle.putString("unionid", unionId);
        bundle.putString("platformType", "2");
        Intent intent = new Intent(this, RegisterCompleteInfoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 登录成功: 保存登录信息, 登录云信, 进入主页.
     */
    @Override
    public final void onTokenLoaded(String unionId, AccessTokenInfo accessTokenInfo) {
        // Login info is saved before the IM login, so it stays stored even when the IM login
        // fails.
        LoginInfoUtils.saveLoginInfo(unionId, accessTokenInfo);
        UserAndRoomInfo userAndRoomInfo = accessTokenInfo.getUserAndRoomInfo();
        ImUtils.imLogin(userAndRoomInfo.getAccid(), userAndRoomInfo.getToken(), new ImUtils.ImLoginCallback() {
            @Override
            public void loginSuccess() {
                hideProgress();
                Intent intent = new Intent(LoginTypeActivity.this, MainActivity.class)
                        .putExtra("isShowYoungMode", true);
                startActivity(intent);
                // MainActivity opens with isShowYoungMode set to true. finishToActivity is passed
                // false, so MainActivity itself is not finished.
                ActivityUtils.finishToActivity(MainActivity.class, false);
            }

            @Override
            public void loginFailed() {
                // On IM failure only progress is hidden. The saved login info remains, and the
                // user stays on this screen.
                hideProgress();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy. A BackEvent reaches
        // onEvent only while the activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Progress is hidden whenever the screen leaves the foreground, for example when the QQ or
        // WeChat app opens. This keeps the dialog from lingering if a flow never reports back.
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this unregister, the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        com.chuanglan.shanyan_sdk.a_2.a().d();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login results come back here; without this forward qqLoginListener gets nothing.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where hideProgress can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackEvent event) {
        hideProgress();
    }
}
