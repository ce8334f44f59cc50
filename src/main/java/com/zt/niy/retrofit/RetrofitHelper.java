/*
 * Static pass-throughs to RetrofitManager. Each method forwards its arguments unchanged to the
 * matching RetrofitManager static, and the answer arrives through the given subscriber.
 * getInstance returns RetrofitManager's own instance.
 */
package com.zt.niy.retrofit;

import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.Integral;

/**
 * The phone binding screens reach RetrofitManager's helpers under this name.
 */
public final class RetrofitHelper {

    public static RetrofitManager getInstance() {
        return RetrofitManager.getInstance();
    }

    public static void sendVerifyCode(String phone, BaseResponseSubscriber subscriber) {
        RetrofitManager.getVerifyCode(phone, subscriber);
    }

    public static void checkVerifyCode(String phone, String vcode, BaseResponseSubscriber subscriber) {
        RetrofitManager.checkCode(phone, vcode, subscriber);
    }

    /**
     * The Integral in the answer is delivered to the subscriber's entity callback, not returned
     * here.
     */
    public static void bindPhone(String phone, String vcode, BaseEntityResponseSubscriber<Integral> subscriber) {
        RetrofitManager.bindNewPhone(phone, vcode, subscriber);
    }
}
