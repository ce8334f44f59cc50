/*
 * Variant of the no-payload subscriber that surfaces the subscription start through a start hook
 * and drops the "on" prefix from its callbacks. success receives the response message, and
 * errorCode and failed handle rejected replies. onError toasts by exception type before calling
 * completed and failed. A rejected reply whose code is -9999 is swallowed without any callback.
 */
package com.netease.nim.uikit.common.retrofit.observer;

import android.accounts.NetworkErrorException;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.common.retrofit.response.BaseResponse;

import io.reactivex.subscribers.DefaultSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseSubscriber extends DefaultSubscriber<BaseResponse> {

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart requests an unbounded amount from upstream, and start is called only after
        // that request has been made.
        start();
    }

    /**
     * 开始
     */
    protected void start() {
    }

    /**
     * 返回参数，不带entity
     * @param response
     */
    protected abstract void success(String response);

    protected void errorCode(String code, String msg) {
        ToastUtils.showLong(msg);
    }

    protected void completed() {

    }

    protected void failed() {

    }

    protected void failure(Throwable e, boolean isNetWorkError) {
        if (isNetWorkError) {
            ToastUtils.showLong("网络请求异常，请稍后重试！");
        } else {
            ToastUtils.showLong(e.toString());
        }
    }

    @Override
    public void onNext(BaseResponse response) {
        if (response.isSuccess()) {
            success(response.getMsg());
        } else {
            // Putting the literal first keeps a null code from throwing; a null or any other code
            // reaches errorCode and failed, while "-9999" skips both.
            if(!"-9999".equals(response.getCode())) {
                errorCode(response.getCode(), response.getMsg());
                failed();
            }
        }
    }

    @Override
    public void onComplete() {
        completed();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            failure(e, true);
        } else if (e instanceof JsonSyntaxException) {
            ToastUtils.showLong("获取服务器数据出现异常");
        } else {
            failure(e, false);
        }
        completed();
        failed();
    }
}
