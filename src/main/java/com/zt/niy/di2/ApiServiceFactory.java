/*
 * Produces the ApiService on every get call by asking the Retrofit provider for an instance and
 * creating the interface implementation from it.
 */
package com.zt.niy.di2;

import com.zt.niy.retrofit.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<ApiService> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final ApiService get() {
        // checkNotNull throws with the given message if create ever returned null.
        return Preconditions.checkNotNull(retrofitProvider.get().create(ApiService.class), "Cannot return null from a non-@Nullable @Provides method");
    }
}
