/*
 * Subscriber for list-wrapped replies that reports nothing for successful or rejected replies;
 * only stream errors reach its hooks.
 */
package com.netease.nim.uikit.common.retrofit.observer;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.retrofit.response.BaseEntityResponse;

import io.reactivex.subscribers.DefaultSubscriber;

import java.io.IOException;
import java.util.List;

/**
 * The stream drives only onStart, onNext, onComplete and onError. None of them calls onSuccess,
 * onCompleted or onErrorCode; onError calls onFailure and onFailed.
 */
public abstract class TestObserver<T> extends DefaultSubscriber<BaseEntityResponse<List<T>>> {

    @Override
    public void onStart() {
        super.onStart();
    }

    protected abstract void onSuccess(List<T> response);

    protected void onCompleted() {

    }

    @Override
    public void onNext(BaseEntityResponse<List<T>> response) {
        // The size is read and discarded; a reply whose getData returns null makes this call throw
        // a NullPointerException.
        response.getData().size();
    }

    @Override
    public void onComplete() {

    }

    protected void onErrorCode(String msg) {
        ToastUtils.showLong(msg);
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
    public void onError(Throwable e) {
        // Connect, unknown-host and socket-timeout errors are IOExceptions and get the network
        // toast; TimeoutException, NetworkErrorException and JSON errors are not, so their text is
        // shown.
        onFailure(e, e instanceof IOException);
        onFailed();
    }
}
