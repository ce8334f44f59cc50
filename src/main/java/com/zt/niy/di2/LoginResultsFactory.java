package com.zt.niy.di2;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zt.niy.retrofit.entity.LoginResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each call returns a new, unpopulated LoginResults.
 */
public final class LoginResultsFactory implements Factory<LoginResults> {
    private final AppModule module;

    public LoginResultsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final LoginResults get() {
        // Replaces the module's Gson on each call, so earlier holders keep the old instance.
        module.gson = new Gson();
        SPUtils.getInstance().getString("login_model_json");
        return (LoginResults) Preconditions.checkNotNull(new LoginResults(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
