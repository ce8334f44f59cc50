/*
 * Builds a Retrofit instance on each get from the supplied OkHttpClient, pointed at Constant.HOST.
 */
package com.zt.niy.di2;

import com.netease.nim.uikit.common.retrofit.Constant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final AppModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public final Retrofit get() {
        OkHttpClient okHttpclient = okHttpClientProvider.get();
        // The Gson converter turns JSON bodies into entity objects. The RxJava 2 call adapter lets
        // ApiService methods return RxJava 2 types such as Observable instead of Call. baseUrl
        // must be a valid URL or the builder throws.
        return Preconditions.checkNotNull(new Retrofit.Builder().baseUrl(Constant.HOST).client(okHttpclient).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
