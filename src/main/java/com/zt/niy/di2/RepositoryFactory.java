/*
 * Assembles a LoginSession from an ApiService and a LoginResults, each fetched from its own
 * provider on every get call.
 */
package com.zt.niy.di2;

import com.zt.niy.retrofit.ApiService;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.entity.LoginResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<LoginSession> {
    private final AppModule module;
    private final Provider<ApiService> serviceProvider;
    private final Provider<LoginResults> loginResultsProvider;

    public RepositoryFactory(AppModule module, Provider<ApiService> serviceProvider, Provider<LoginResults> loginResultsProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.loginResultsProvider = loginResultsProvider;
    }

    @Override
    public final LoginSession get() {
        // The service is requested before the login results. Both are handed unchanged to the
        // LoginSession constructor, and checkNotNull guards the result.
        ApiService service = serviceProvider.get();
        LoginResults loginResults = loginResultsProvider.get();
        return Preconditions.checkNotNull(new LoginSession(service, loginResults), "Cannot return null from a non-@Nullable @Provides method");
    }
}
