/*
 * Creates a fresh OkHttpClient.Builder on each get, preconfigured with a logging interceptor and
 * with connect and read timeouts. It returns the builder unbuilt so a later step can finish the
 * client.
 */
package com.zt.niy.di2;

import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final AppModule module;

    public OkHttpBuilderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final OkHttpClient.Builder get() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Only request lines and response codes are logged, so bodies with credentials stay out of the log
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added as an application interceptor, so it sees each call once.
        builder.addInterceptor(loggingInterceptor);
        // 10000 ms is a 10 second connect limit; the read limit below is 15000 ms, or 15 seconds.
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    }
}
