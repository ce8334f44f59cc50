/*
 * Subscriber for replies that carry no typed payload. On success only the response message string
 * reaches onSuccess; otherwise the code and message go to onErrorCode and then onFailed runs.
 * Stream errors get a toast chosen by exception type, after which onCompleted and onFailed run in
 * that order.
 */
package com.netease.nim.uikit.common.retrofit.observer;

import android.accounts.NetworkErrorException;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.common.retrofit.response.BaseResponse;

import io.reactivex.subscribers.DefaultSubscriber;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver extends DefaultSubscriber<BaseResponse> {

    public BaseObserver() {
        onStart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(BaseResponse response) {
        if (response.isSuccess()) {
            // The message string is the only value handed to subclasses on success.
            onSuccess(response.getMsg());
        } else {
            onErrorCode(response.getCode(), response.getMsg());
            onFailed();
        }
    }

    protected abstract void onSuccess(String msg);

    /**
     * By default the server message is shown as a long toast; override to handle particular codes
     * without it.
     */
    protected void onErrorCode(String code, String msg) {
        ToastUtils.showLong(msg);
    }

    protected void onCompleted() {

    }

    protected void onFailed() {

    }

    protected void onFailure(Throwable e, boolean isNetWorkError) {
        if (isNetWorkError) {
            ToastUtils.showLong("网络请求异常，请稍后重试！");
        } else {
            ToastUtils.showLong(e.toString());
        }
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            onFailure(e, true);
        } else if (e instanceof JsonSyntaxException) {
            // A JSON parse failure shows its own toast and skips onFailure, but onCompleted and
            // onFailed below still run.
            ToastUtils.showLong("json解析异常");
        } else {
            onFailure(e, false);
        }
        onCompleted();
        onFailed();
    }
}
