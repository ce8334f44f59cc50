/*
 * Signs every request made through clients that carry it and retries at most once after a token
 * refresh. intercept adds device, time, user, log-id and token headers, then collects the
 * non-empty form fields or text multipart fields. signParams sorts them by name and hashes them
 * into a signature header. The whole response body is then buffered. When its JSON code is -9999,
 * the interceptor refreshes through RetrofitManager.refreshAccessToken, stores the new tokens and
 * resends the request. Otherwise it returns a rebuilt response carrying the buffered body.
 */
package com.zt.niy.retrofit;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.response.BaseEntityResponse;
import com.zt.niy.retrofit.response.BaseResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public final class SignInterceptor implements Interceptor {

    /**
     * Runs on the thread making the call, an io thread for the RxJava helpers, so the synchronous
     * refresh below blocks only that request.
     */
    @Override
    @SuppressLint("MissingPermission")
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String accessToken =  SPUtils.getInstance().getString("access_token");
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // A 32-character hex id; the retry sends the same id, so both attempts share one logId.
        String logId = UUID.randomUUID().toString().replaceAll("-","");
        requestBuilder.addHeader("deviceId", PhoneUtils.getIMEI());
        requestBuilder.addHeader("timespan", String.valueOf(TimeUtils.getNowMills()));
        requestBuilder.addHeader("uniqueId", SPUtils.getInstance().getString("unionid", ""));
        requestBuilder.addHeader("logId", logId);
        // header() replaces any accessToken the request already carried; with no stored token the
        // header is left out.
        if (!TextUtils.isEmpty(accessToken)) {
            requestBuilder = requestBuilder.header("accessToken", accessToken);
        }

        // 收集表单参数和 multipart 中的文本参数，用于签名
        Map<String, String> params = new HashMap<>();
        if (originalRequest.body() instanceof FormBody) {
            FormBody bodyParams = (FormBody) originalRequest.body();
            for (int i = 0; i < bodyParams.size(); i++) {
                String key = bodyParams.name(i);
                String value = bodyParams.value(i);
                if(!TextUtils.isEmpty(value)){
                    params.put(key, value);
                }
            }
        } else if (originalRequest.body() instanceof MultipartBody) {
            MultipartBody multipartBody = (MultipartBody) originalRequest.body();
            for (MultipartBody.Part part : multipartBody.parts()) {
                // A field made without a media type is plain text, as form-data defaults to.
                MediaType partType = part.body().contentType();
                // Image parts such as publishDynamic's multipart/form-data files fail this test
                // and stay out of the signature.
                if (partType == null || "text".equals(partType.type())) {
                    Headers headers = part.headers();
                    for(int i = 0; i < headers.size(); ++i) {
                        String header = headers.value(i);
                        if (header.contains("form-data; name=")) {
                            // The name comes from the Content-Disposition value: form-data;
                            // name="phone" loses its prefix to give "phone", then its quotes to
                            // give phone. Only the first matching header of each part is used.
                            String key = header.replace("form-data; name=", "").replaceAll("\"","");
                            // bodyToString writes the part's body once here before the request is
                            // sent, so the body must be writable twice; string-backed bodies from
                            // textBody are.
                            String value = bodyToString(part.body());
                            if(!TextUtils.isEmpty(value)){
                                params.put(key, value);
                            }
                            break;
                        }
                    }
                }
            }
        }
        String signParams = signParams(params);
        requestBuilder.addHeader("signature", signParams);
        Response response = chain.proceed(requestBuilder.build());
        MediaType mediaType = response.body().contentType();
        // string() reads the whole body and closes it, so the response must be rebuilt from this
        // string before it is returned.
        String lastResponseBody = response.body().string();
        BaseResponse responseModel = null;
        try {
            responseModel = GsonUtils.fromJson(lastResponseBody, BaseResponse.class);
        } catch (JsonSyntaxException e) {
            // A body that is not JSON carries no code and is handed on as it came.
        }
        // 返回码 -9999 时刷新 accessToken 并重发请求
        if(responseModel != null && "-9999".equals(responseModel.getCode())){
            // A null Retrofit response (an IOException during refresh), an unsuccessful body, or
            // missing data or token all fall through to the toast and the original -9999 response.
            retrofit2.Response<BaseEntityResponse<AccessTokenInfo>> response1 = RetrofitManager.getInstance().refreshAccessToken();
            if (!ObjectUtils.isEmpty(response1)){
                BaseEntityResponse<AccessTokenInfo> response2 = response1.body();
                if(!ObjectUtils.isEmpty(response2) && response2.isSuccess()){
                    if (!ObjectUtils.isEmpty(response2) && !ObjectUtils.isEmpty(response2.getData())){
                        String accessToken2 = response2.getData().getAccessToken();
                        if(!ObjectUtils.isEmpty(accessToken2)) {
                            // Both tokens are stored before resending, so later requests read the
                            // new access_token at the top of intercept.
                            SPUtils.getInstance().put("access_token", accessToken2);
                            SPUtils.getInstance().put("refresh_token", response2.getData().getRefreshToken());
                            // Built from chain.request(), the request as it reached this
                            // interceptor, so the headers added above are absent and are set
                            // again. timespan is recomputed, while signature and logId stay from
                            // the first attempt.
                            Request request1 = chain.request().newBuilder()
                                    .header("accessToken",accessToken2)
                                    .header("deviceId", PhoneUtils.getIMEI())
                                    .header("timespan", String.valueOf(TimeUtils.getNowMills()))
                                    .header("uniqueId", SPUtils.getInstance().getString("unionid", ""))
                                    .header("signature", signParams)
                                    .header("logId", logId)
                                    .build().newBuilder().build();
                            // The retried response is returned as it comes, without buffering or
                            // checking its code, so a second -9999 reaches the caller and no
                            // further refresh is tried.
                            return chain.proceed(request1);
                        }
                    }
                }
            }
            ToastUtils.showLong("");
        }

        // The original media type is kept on the rebuilt body.
        Response.Builder responseBuilder = response.newBuilder();
        responseBuilder.body(ResponseBody.create(mediaType, lastResponseBody));
        return responseBuilder.build();
    }

    // 按参数名排序后拼接名和值，再计算签名
    private static String signParams(Map<String, String> params){
        // Keys sort in String natural order, which is case-sensitive with uppercase first, and
        // each name is followed directly by its value with no separator. For {vcode=1234,
        // phone=555} the digest input is phone555vcode1234, and the result of SignUtils.digest is
        // upper-cased.
        StringBuffer paramName = new StringBuffer();

        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        for(Object name : keys){
            paramName.append(name);
            Object obj = params.get(name);
            String value = "";
            if(obj != null) {
                value = String.valueOf(obj);
            }
            paramName.append(value);
        }
        return SignUtils.digest(paramName.toString()).toUpperCase();
    }

    /**
     * Decodes the body as UTF-8 from an okio Buffer; on an IOException the stack trace is printed
     * and whatever was written so far is returned, possibly nothing.
     */
    private static String bodyToString(final RequestBody request){
        final Buffer buffer = new Buffer();
        try {
            request.writeTo(buffer);
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
        return buffer.readUtf8();
    }
}
