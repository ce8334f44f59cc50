/*
 * Builds an OkHttpClient from whatever builder the provider supplies, so timeouts and interceptors
 * come entirely from that builder.
 */
package com.zt.niy.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;

    public OkHttpClientFactory(AppModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public final OkHttpClient get() {
        // Each get asks the provider for a builder and calls build, so repeated calls may yield
        // separate clients.
        return Preconditions.checkNotNull(builderProvider.get().build(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
