/*
 * Same flow as the single-entity observer, but for replies whose payload is a List. onNext gives a
 * successful reply's list to onSuccess; otherwise it shows the message through onErrorCode and
 * calls onFailed. onError picks a toast by exception type, then calls onCompleted and onFailed in
 * that order.
 */
package com.netease.nim.uikit.common.retrofit.observer;

import android.accounts.NetworkErrorException;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.common.retrofit.response.BaseEntityResponse;

import io.reactivex.subscribers.DefaultSubscriber;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeoutException;

public abstract class BaseListObserver<T> extends DefaultSubscriber<BaseEntityResponse<List<T>>> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(BaseEntityResponse<List<T>> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            // Only the message reaches onErrorCode here; the code and any payload of a failed
            // reply are dropped.
            onErrorCode(response.getMsg());
            onFailed();
        }
    }

    protected abstract void onSuccess(List<T> response);

    protected void onErrorCode(String msg) {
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
        // These four types count as network errors and get the fixed retry toast; a
        // SocketTimeoutException is not a TimeoutException subclass, so it lands in the last
        // branch and its toString is shown.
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
        onCompleted();
        onFailed();
    }
}
