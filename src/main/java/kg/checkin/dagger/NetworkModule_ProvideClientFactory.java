/*
 * Wraps NetworkModule.provideClient as a Factory. Each get() pulls a logger and a Context from
 * their providers, calls the module method and rejects a null result with a NullPointerException.
 * create builds the factory from the same three parts. proxyProvideClient calls the module method
 * directly with supplied values, skipping both the providers and the null check.
 */
package kg.checkin.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} for {@link OkHttpClient} instances constructed by a {@link NetworkModule}.
 */
public final class NetworkModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are asked at call time, so whether the logger and the context are shared is
    // decided by those providers, not here.
    return Preconditions.checkNotNull(
        module.provideClient(loggerProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideClientFactory(module, loggerProvider, contextProvider);
  }

  /** Proxies {@link NetworkModule#provideClient(HttpLoggingInterceptor, Context)}. */
  public static OkHttpClient proxyProvideClient(NetworkModule instance, HttpLoggingInterceptor logger, Context context) {
    return instance.provideClient(logger, context);
  }
}
