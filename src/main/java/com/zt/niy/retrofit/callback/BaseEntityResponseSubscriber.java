/*
 * Turns each BaseEntityResponse<T> from an RxJava stream into overridable hooks. success() gets
 * the payload when the response reports success, two server codes end the session and show a
 * dialog, and one code is ignored. Any other failing code goes to errorCode() and then failed().
 * Stream errors go to failure() or a toast, followed by completed() and failed().
 */
package com.zt.niy.retrofit.callback;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zt.niy.App;
import com.zt.niy.mvp.view.SystemDialogActivity;
import com.zt.niy.mvp.view.activity.LoginTypeActivity;
import com.zt.niy.retrofit.response.BaseEntityResponse;
import com.zt.niy.room.RoomManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import io.reactivex.subscribers.DefaultSubscriber;

public abstract class BaseEntityResponseSubscriber<T> extends DefaultSubscriber<BaseEntityResponse<T>> {

    @Override
    public void onStart() {
        // Keep the super call: DefaultSubscriber.onStart() requests an unbounded number of items,
        // and without it no onNext would arrive.
        super.onStart();
        start();
    }

    @Override
    public void onNext(BaseEntityResponse<T> response) {
        if (response.isSuccess()) {
            success(response.getData());
        } else {
            // Constant-first equals lets a null code fall through safely: it matches no branch
            // here and reaches errorCode() with a null code.
            if ("66697".equals(response.getCode())) {
                showSystemDialog(response.getMsg());
            } else if ("66698".equals(response.getCode())) {
                showSystemDialog(response.getMsg());
            } else if (!"-9999".equals(response.getCode())) {
                errorCode(response.getCode(), response.getMsg(), response.getData());
                failed();
            }
        }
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
            // Parse failures get a constant toast and bypass failure(), so overrides of failure()
            // never see them.
            ToastUtils.showLong("获取服务器数据出现异常");
        } else {
            failure(e, false);
        }
        // An error ends the stream, so onComplete will not follow; completed() is called here so
        // cleanup runs exactly once on either path.
        completed();
        failed();
    }

    @Override
    public void onComplete() {
        completed();
    }

    protected void start() {

    }

    protected abstract void success(T data);

    protected void errorCode(String code, String msg, T data) {
        ToastUtils.showLong(msg);
    }

    protected void failure(Throwable e, boolean isNetWorkError) {
        if (isNetWorkError) {
            ToastUtils.showLong("网络请求异常，请稍后重试！");
        } else {
            ToastUtils.showLong(e.toString());
        }
    }

    protected void completed() {

    }

    protected void failed() {

    }

    /**
     * Ends the session first (room left and cleared, both logouts, preferences cleared, message
     * observing off), then opens the login screen, finishes the activities above it and shows the
     * dialog with msg.
     */
    private void showSystemDialog(String msg) {
        RoomManager.getInstance().abortedLeaveRoom();
        RoomManager.getInstance().clean();
        App.getTencent().logout(App.getContext());
        NIMClient.getService(AuthService.class).logout();
        SPUtils.getInstance().clear(false);
        App.observeMessages(false);
        NIMClient.getService(AuthService.class).logout();
        Context context = ActivityUtils.getTopActivity();
        ActivityUtils.startActivity(LoginTypeActivity.class);
        ActivityUtils.finishToActivity(LoginTypeActivity.class, false);
        if (context != null) {
            context.startActivity(new Intent(context, SystemDialogActivity.class).putExtra("msg", msg));
        } else {
            // With no activity on top, the application context is used, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
            Context appContext = App.getContext();
            appContext.startActivity(new Intent(appContext, SystemDialogActivity.class).putExtra("msg", msg)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
