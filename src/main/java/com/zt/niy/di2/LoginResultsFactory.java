package com.zt.niy.di2;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zt.niy.retrofit.entity.LoginResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each call returns a new LoginResults read from the stored login record, or an empty one if none is stored.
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
        LoginResults results = module.gson.fromJson(SPUtils.getInstance().getString("login_model_json"), LoginResults.class);
        return Preconditions.checkNotNull(results != null ? results : new LoginResults(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
