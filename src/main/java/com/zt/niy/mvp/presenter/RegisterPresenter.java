/*
 * Builds and sends registration requests, plus the default head list and verification code
 * requests, for a DefaultHeadView. Each of the three register methods assembles a HashMap of text
 * parts, plus an optional avatar file; they differ in which of code, password, phone and
 * platformType they send. Each posts its map through registerPlatform and hands the returned
 * AccessTokenInfo to showTokenHead with the phone it was given. getDefaultHeads fetches the
 * default head list and sendVerifyCode asks for a code for a phone. Every request builds its own
 * anonymous callback that checks for an attached view before each view call, and the presenter
 * keeps no state of its own.
 */
package com.zt.niy.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.zt.niy.mvp.contract.DefaultHeadContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DefaultHead;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RegisterPresenter extends BasePresenter<DefaultHeadContract.DefaultHeadView> implements DefaultHeadContract.DefaultHeadPresenter {

    /**
     * Nothing runs on start; every request is triggered by the caller.
     */
    @Override
    public void onStart() {

    }

    /**
     * Registers with phone, verification code and password; the code, loginPassword and phone
     * parts are all sent here. headPath, headPic and inviteCode are optional and skipped when null
     * or empty.
     */
    public void registerWithAvatar(String headPath, String phone, String code, String headPic, String inviteCode, String password, String nickname, String platformType, int appMarketType) {
        // The returned instance is not kept; the call below goes through the static createApi.
        RetrofitManager.getInstance();
        // The variable is the raw BaseEntityResponseSubscriber type, but the anonymous class is
        // typed, so success receives an AccessTokenInfo. The dialog is hidden in failed, and
        // completed is not overridden here.
        BaseEntityResponseSubscriber callBack = new BaseEntityResponseSubscriber<AccessTokenInfo>() {
            @Override
            public void success(AccessTokenInfo token) {
                if (getView() != null) {
                    // phone is the enclosing method's argument, captured by the anonymous class,
                    // so the view gets the number passed to this call beside the token.
                    getView().showTokenHead(phone, token);
                }
            }

            @Override
            public void start() {
                super.start();
                if (getView() != null) {
                    getView().showProgress();
                }
            }

            @Override
            public void failed() {
                super.failed();
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        };
        // Because this is a HashMap, each part name appears once. Every value is a RequestBody:
        // text parts are made with textBody, and the avatar is a file body.
        HashMap<String, RequestBody> map = new HashMap<>();
        //头像
        if (!TextUtils.isEmpty(headPath)) {
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the avatar part
            // out.
            File file = new File(headPath);
            // The key closes the quoted part name and appends a filename attribute. Placed inside
            // name="..." of a multipart header, a file named a.jpg gives name="headImage";
            // filename="a.jpg", and the body is the file typed multipart/form-data.
            map.put("headImage\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // clientSecret is the decimal form of phone's hash code; for phone "1" that is 49, sent as
        // "49".
        map.put("clientSecret", RetrofitManager.textBody(String.valueOf(ObjectUtils.hashCode(phone))));
        //验证码
        map.put("code", RetrofitManager.textBody(code));
        // deviceType is always sent as an empty text part.
        map.put("deviceType", RetrofitManager.textBody(""));
        //头像地址
        if (!TextUtils.isEmpty(headPic)) {
            // Sent alongside the uploaded file when both are given; neither depends on the other.
            map.put("headImageDefaultPic", RetrofitManager.textBody(headPic));
        }
        //邀请码
        if (!TextUtils.isEmpty(inviteCode)) {
            // Omitted entirely rather than sent empty when no invite code is given.
            map.put("inviteCode", RetrofitManager.textBody(inviteCode));
        }
        map.put("loginPassword", RetrofitManager.textBody(password));
        map.put("nickName", RetrofitManager.textBody(nickname));
        // The phone goes out twice: as phone here and again as uniqueId below.
        map.put("phone", RetrofitManager.textBody(phone));
        //平台类型
        map.put("platformType", RetrofitManager.textBody(""));
        map.put("sex", RetrofitManager.textBody(platformType));
        //唯一id
        map.put("uniqueId", RetrofitManager.textBody(phone));
        //设备id
        map.put("deviceId", RetrofitManager.textBody(PhoneUtils.getIMEI()));
        // deviceId and mobileKind are read from the device at call time, not passed in.
        map.put("mobileKind", RetrofitManager.textBody(DeviceUtils.getModel()));
        //应用市场类型
        map.put("appMarketType", RetrofitManager.textBody(String.valueOf(appMarketType)));

        // The request is composed with SchedulerTransformer, then ErrorHandler, and the callback
        // above subscribes last.
        RetrofitManager.createApi().registerPlatform(map)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callBack);
    }

    /**
     * Registers without code or password. No code, loginPassword or phone part is sent, so the
     * phone reaches the server only through uniqueId and clientSecret. The platformType part
     * carries its argument rather than an empty string.
     */
    public void registerWithNickname(String headPath, String phone, String headPic, String inviteCode, String nickname, String platformType, String platformUid, int appMarketType) {
        RetrofitManager.getInstance();
        // The callback matches the one in registerWithAvatar: the token and the captured phone go
        // to showTokenHead, and the dialog is hidden only in failed.
        BaseEntityResponseSubscriber callBack = new BaseEntityResponseSubscriber<AccessTokenInfo>() {
            @Override
            public void success(AccessTokenInfo token) {
                if (getView() != null) {
                    getView().showTokenHead(phone, token);
                }
            }

            @Override
            public void start() {
                super.start();
                if (getView() != null) {
                    getView().showProgress();
                }
            }

            @Override
            public void failed() {
                super.failed();
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        };
        HashMap<String, RequestBody> map = new HashMap<>();
        //头像
        if (!TextUtils.isEmpty(headPath)) {
            File file = new File(headPath);
            map.put("headImage\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // clientSecret is derived from phone the same way as above, even though no phone part is
        // sent.
        map.put("clientSecret", RetrofitManager.textBody(String.valueOf(ObjectUtils.hashCode(phone))));
        map.put("deviceType", RetrofitManager.textBody(""));
        //头像地址
        if (!TextUtils.isEmpty(headPic)) {
            map.put("headImageDefaultPic", RetrofitManager.textBody(headPic));
        }
        //邀请码
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", RetrofitManager.textBody(inviteCode));
        }
        map.put("nickName", RetrofitManager.textBody(nickname));
        //平台类型
        map.put("platformType", RetrofitManager.textBody(platformType));
        map.put("sex", RetrofitManager.textBody(platformUid));
        //唯一id
        map.put("uniqueId", RetrofitManager.textBody(phone));
        //设备id
        map.put("deviceId", RetrofitManager.textBody(PhoneUtils.getIMEI()));
        map.put("mobileKind", RetrofitManager.textBody(DeviceUtils.getModel()));
        //应用市场类型
        map.put("appMarketType", RetrofitManager.textBody(String.valueOf(appMarketType)));

        RetrofitManager.createApi().registerPlatform(map)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callBack);
    }

    /**
     * Works like registerWithNickname, but the phone part is included and platformType is sent
     * empty; there is still no code or password.
     */
    public void registerWithInvite(String headPath, String phone, String headPic, String inviteCode, String nickname, String platformType, int appMarketType) {
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber callBack = new BaseEntityResponseSubscriber<AccessTokenInfo>() {
            @Override
            public void success(AccessTokenInfo token) {
                if (getView() != null) {
                    getView().showTokenHead(phone, token);
                }
            }

            @Override
            public void start() {
                super.start();
                if (getView() != null) {
                    getView().showProgress();
                }
            }

            @Override
            public void failed() {
                super.failed();
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        };
        HashMap<String, RequestBody> map = new HashMap<>();
        //头像
        if (!TextUtils.isEmpty(headPath)) {
            File file = new File(headPath);
            map.put("headImage\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        map.put("clientSecret", RetrofitManager.textBody(String.valueOf(ObjectUtils.hashCode(phone))));
        map.put("deviceType", RetrofitManager.textBody(""));
        //头像地址
        if (!TextUtils.isEmpty(headPic)) {
            map.put("headImageDefaultPic", RetrofitManager.textBody(headPic));
        }
        //邀请码
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", RetrofitManager.textBody(inviteCode));
        }
        map.put("nickName", RetrofitManager.textBody(nickname));
        map.put("phone", RetrofitManager.textBody(phone));
        //平台类型
        map.put("platformType", RetrofitManager.textBody(""));
        map.put("sex", RetrofitManager.textBody(platformType));
        //唯一id
        map.put("uniqueId", RetrofitManager.textBody(phone));
        //设备id
        map.put("deviceId", RetrofitManager.textBody(PhoneUtils.getIMEI()));
        map.put("mobileKind", RetrofitManager.textBody(DeviceUtils.getModel()));
        //应用市场类型
        map.put("appMarketType", RetrofitManager.textBody(String.valueOf(appMarketType)));

        RetrofitManager.createApi().registerPlatform(map)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callBack);
    }

    /**
     * Loads the default head list. codeDelay is not used by the request and only travels back to
     * showDefaultHead with the result.
     */
    public void getDefaultHeads(final int codeDelay) {
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber callBack = new BaseEntityResponseSubscriber<DefaultHead>() {
            @Override
            public void success(DefaultHead defaultHead) {
                if (getView() != null) {
                    getView().showDefaultHead(defaultHead, codeDelay);
                }
            }

            @Override
            public void start() {
                super.start();
                if (getView() != null) {
                    getView().showProgress();
                }
            }

            // Unlike the register callbacks, this one hides the dialog in completed.
            @Override
            public void completed() {
                super.completed();
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        };
        RetrofitManager.createApi().getDefaultHeadList()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(callBack);
    }

    /**
     * Requests a verification code for phone, composed with ResultTransformer instead of
     * ErrorHandler. countDownDelay is read only on failure.
     */
    public void sendVerifyCode(String phone, final int countDownDelay) {
        RetrofitManager.getInstance();
        BaseResponseSubscriber callBack = new BaseResponseSubscriber() {
            @Override
            public void success(String s) {
                if (getView() == null) {
                    return;
                }
                // A successful send calls showLoading; the returned string is not read.
                getView().showLoading();
            }

            @Override
            public void start() {
                super.start();
                if (getView() == null) {
                    return;
                }
                getView().showProgress();
            }

            @Override
            public void failed() {
                super.failed();
                if (getView() == null) {
                    return;
                }
                // On failure the delay goes to showHeadCount, and only a delay of exactly 1 also
                // hides the dialog here. For example, 1 gives showHeadCount(1) then hideProgress,
                // while 60 gives showHeadCount(60) alone.
                getView().showHeadCount(countDownDelay);
                if (countDownDelay == 1) {
                    getView().hideProgress();
                }
            }

            @Override
            public void completed() {
                super.completed();
                if (getView() == null) {
                    return;
                }
                // Hides the dialog for any outcome that reaches completed.
                getView().hideProgress();
            }
        };
        // getVerifyCode takes the raw phone string, not a multipart map.
        RetrofitManager.createApi().getVerifyCode(phone)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(callBack);
    }
}
