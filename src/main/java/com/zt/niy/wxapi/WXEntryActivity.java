package com.zt.niy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zt.niy.App;
import com.zt.niy.event.BackEvent;
import com.zt.niy.im.ImUtils;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.RegisterCompleteInfoActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.retrofit.entity.WxAccessToken;
import com.zt.niy.retrofit.entity.WxUserInfo;
import com.zt.niy.utils.LoginInfoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认的回调activity是在
 * 包名，例如本项目即为：wxapi
 * 类名必须为：WXEntryActivity   没有可替换
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.getWxApi().handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(final BaseReq req) {
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new BackEvent());
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                //分享成功回调
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    finish();
                    return;
                }
                //登录回调
                final String code = ((SendAuth.Resp) resp).code;
                Observer<WxAccessToken> tokenObserver = new Observer<WxAccessToken>() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                    }

                    @Override
                    public final void onNext(WxAccessToken wxAccessToken) {
                        Observer<WxUserInfo> userInfoObserver = new Observer<WxUserInfo>() {
                            @Override
                            public final void onSubscribe(Disposable d) {
                                EventBus.getDefault().post(new BackEvent());
                            }

                            @Override
                            public final void onNext(WxUserInfo wxUserInfo) {
                                EventBus.getDefault().post(new BackEvent());
                                //账号登录
                                RetrofitManager.getInstance().login(wxUserInfo.getUnionid(), PhoneUtils.getIMEI(), Constant.MOBILE_TYPE, new BaseEntityResponseSubscriber<AccessTokenInfo>() {
                                    @Override
                                    public final void success(AccessTokenInfo userLoginResultInfo) {
                                        EventBus.getDefault().post(new BackEvent());
                                        LoginInfoUtils.saveLoginInfo(wxUserInfo.getUnionid(), userLoginResultInfo);
                                        final UserAndRoomInfo userAndRoomInfo = userLoginResultInfo.getUserAndRoomInfo();
                                        ImUtils.imLogin(userAndRoomInfo.getAccid(), userAndRoomInfo.getToken(), new ImUtils.ImLoginCallback() {
                                            @Override
                                            public final void loginSuccess() {
                                                startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                                                ActivityUtils.finishToActivity(MainActivity.class, false);
                                            }

                                            @Override
                                            public final void loginFailed() {
                                            }
                                        });
                                    }

                                    @Override
                                    public final void failed() {
                                        super.failed();
                                        EventBus.getDefault().post(new BackEvent());
                                        WXEntryActivity.this.finish();
                                    }

                                    @Override
                                    public final void errorCode(String code, String msg, AccessTokenInfo o) {
                                        EventBus.getDefault().post(new BackEvent());
                                        switch (code) {
                                            case "-1002"://未注册账号，跳转补全信息页面
                                                Bundle bundle = new Bundle();
                                                bundle.putString("head_image_url", wxUserInfo.getHeadimgurl());
                                                bundle.putString("name", wxUserInfo.getNickname());
                                                bundle.putString("gender", String.valueOf(wxUserInfo.getSex()));
                                                bundle.putString("unionid", wxUserInfo.getUnionid());
                                                bundle.putString("platformType", "3");
                                                Intent intent = new Intent(WXEntryActivity.this, RegisterCompleteInfoActivity.class);
                                                intent.putExtras(bundle);
                                                WXEntryActivity.this.startActivity(intent);
                                                WXEntryActivity.this.finish();
                                                break;
                                        }
                                    }
                                });
                            }

                            @Override
                            public final void onError(Throwable e) {
                                EventBus.getDefault().post(new BackEvent());
                                ToastUtils.showShort("登录失败");
                            }

                            @Override
                            public final void onComplete() {
                                EventBus.getDefault().post(new BackEvent());
                            }
                        };
                        RetrofitManager.getInstance().createWxApi().getWxUserInfo(wxAccessToken.getAccess_token(), wxAccessToken.getOpenid())
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(userInfoObserver);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        ToastUtils.showShort("登录失败");
                    }

                    @Override
                    public final void onComplete() {
                    }
                };
                RetrofitManager.getInstance().createWxApi().getWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tokenObserver);
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            default:
                break;
        }
        finish();
    }

}
