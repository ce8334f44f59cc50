// Part of the stand-in for the QQ open SDK, which is not served: a call to QQ's open graph API
// (paths oauth2.0/me and user/get_user_info). The graph host is the app's one server address
// setting (Constant.HOST), where the backend stand-in answers for QQ. The JSON answer reaches the
// listener on the main thread; an error answer or a failed request reaches onError.
package com.tencent.connect.common;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.common.retrofit.Constant;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class GraphRequest {

    /** Errors of the request itself, as the SDK numbers them. */
    public static final int CODE_REQUEST_FAILED = -3;
    public static final int CODE_JSON_ERROR = -4;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GraphRequest() {
    }

    public static void get(String path, String[] query, final IUiListener listener) {
        HttpUrl base = HttpUrl.parse(Constant.HOST);
        if (base == null) {
            deliverError(listener, new UiError(CODE_REQUEST_FAILED, "bad graph host", Constant.HOST));
            return;
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegments(path);
        for (int i = 0; i + 1 < query.length; i += 2) {
            if (query[i + 1] != null) {
                url.addQueryParameter(query[i], query[i + 1]);
            }
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, new UiError(CODE_REQUEST_FAILED, "网络连接异常", e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverError(listener, new UiError(CODE_REQUEST_FAILED, "网络连接异常", e.toString()));
                    return;
                } finally {
                    response.close();
                }
                final JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    deliverError(listener, new UiError(CODE_JSON_ERROR, "服务器返回数据格式有误", body));
                    return;
                }
                if (json.has("error")) {
                    deliverError(listener, new UiError(json.optInt("error"), json.optString("error_description"), body));
                } else if (json.optInt("ret", 0) != 0) {
                    deliverError(listener, new UiError(json.optInt("ret"), json.optString("msg"), body));
                } else {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(json);
                        }
                    });
                }
            }
        });
    }

    private static void deliverError(final IUiListener listener, final UiError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
