/*
 * Base RxJava subscriber for calls whose reply wraps one typed payload. onNext sends each reply
 * either to onSuccess with its data, or to onErrorCode followed by onFailed. onError sorts stream
 * errors into network, JSON and other cases, then runs onCompleted and onFailed. Subclasses
 * implement onSuccess and may override the empty hooks or the toast defaults.
 */
package com.netease.nim.uikit.common.retrofit.observer;

import android.accounts.NetworkErrorException;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.common.retrofit.response.BaseEntityResponse;

import io.reactivex.subscribers.DefaultSubscriber;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseEntityObserver<T> extends DefaultSubscriber<BaseEntityResponse<T>> {

    public BaseEntityObserver() {
        onStart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(BaseEntityResponse<T> response) {
        // The response's own isSuccess decides the branch; on failure the payload is still passed
        // to onErrorCode so a subclass can read it.
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onErrorCode(response.getCode(), response.getMsg(), response.getData());
            onFailed();
        }
    }

    protected abstract void onSuccess(T response);

    protected void onErrorCode(String code, String msg, T data) {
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
            ToastUtils.showLong("json解析异常");
        } else {
            onFailure(e, false);
        }
        // onCompleted runs on both normal completion and error, so it serves as cleanup for either
        // end of the stream; onFailed follows only on this error path.
        onCompleted();
        onFailed();
    }
}
