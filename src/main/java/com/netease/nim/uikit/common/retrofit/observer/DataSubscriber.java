/*
 * Typed-payload counterpart of the start-hook subscriber. onStart runs start, and onNext hands a
 * successful reply's data to success. A rejected reply has its code, message and data passed to
 * errorCode, followed by failed, unless the code is -9999. onError toasts a network or parse
 * message or the exception text, then runs completed and failed.
 */
package com.netease.nim.uikit.common.retrofit.observer;

import android.accounts.NetworkErrorException;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.common.retrofit.response.BaseEntityResponse;

import io.reactivex.subscribers.DefaultSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class DataSubscriber<T> extends DefaultSubscriber<BaseEntityResponse<T>> {

    @Override
    public void onStart() {
        super.onStart();
        start();
    }

    /**
     * 开始
     */
    protected void start() {
    }

    /**
     * 抽象，返回带entity
     * @param data
     */
    protected abstract void success(T data);

    protected void errorCode(String code, String msg, T data) {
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
    public void onNext(BaseEntityResponse<T> response) {
        if (response.isSuccess()) {
            success(response.getData());
        } else {
            // Example: a rejected reply with code "-9999" produces no toast and no failed call; if
            // the stream then completes, completed still runs.
            if(!"-9999".equals(response.getCode())) {
                errorCode(response.getCode(), response.getMsg(), response.getData());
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
        // SocketTimeoutException is listed separately because it is not a TimeoutException
        // subclass; here it gets the network toast.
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
