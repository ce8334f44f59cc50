/*
 * Builds a chain of cached providers from one AppModule and serves the resulting LoginSession. The
 * constructor feeds OkHttpClient.Builder into OkHttpClient, that into Retrofit, and that into
 * ApiService. RepositoryFactory then combines ApiService with LoginResults to make the
 * LoginSession. Every provider is wrapped in DoubleCheck, so each object in the chain is created
 * at most once per component instance.
 */
package com.zt.niy.di;

import com.zt.niy.di2.ApiServiceFactory;
import com.zt.niy.di2.AppModule;
import com.zt.niy.di2.LoginResultsFactory;
import com.zt.niy.di2.OkHttpBuilderFactory;
import com.zt.niy.di2.OkHttpClientFactory;
import com.zt.niy.di2.RepositoryFactory;
import com.zt.niy.di2.RetrofitFactory;
import com.zt.niy.retrofit.ApiService;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.entity.LoginResults;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {
  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> retrofitServiceProvider;

  private Provider<LoginResults> loginResultsProvider;

  private Provider<LoginSession> apiServiceProvider;

  /**
   * The byte argument is ignored; it only gives this public constructor a signature distinct from
   * the private one.
   */
  public AppComponentImpl(AppModule appModuleParam, byte unused) {
    this(appModuleParam);
  }

  /**
   * Order matters: each factory receives providers assigned on earlier lines, so moving a line up
   * would hand a still-null field to its factory.
   */
  private AppComponentImpl(AppModule appModuleParam) {
    this.okHttpBuilderProvider = DoubleCheck.provider(new OkHttpBuilderFactory(appModuleParam));
    this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(appModuleParam, okHttpBuilderProvider));
    this.retrofitProvider = DoubleCheck.provider(new RetrofitFactory(appModuleParam, okHttpClientProvider));
    this.retrofitServiceProvider = DoubleCheck.provider(new ApiServiceFactory(appModuleParam, retrofitProvider));
    this.loginResultsProvider = DoubleCheck.provider(new LoginResultsFactory(appModuleParam));
    this.apiServiceProvider = DoubleCheck.provider(new RepositoryFactory(appModuleParam, retrofitServiceProvider, loginResultsProvider));
  }

  public static Builder builder() {
    return new Builder((byte) 0);
  }

  @Override
  public LoginSession getApiService() {
    return apiServiceProvider.get();
  }

  public static final class Builder {
    public AppModule appModule;

    Builder(byte unused) {
      this();
    }

    private Builder() {
    }
  }
}
