/*
 * Wraps NetworkModule.provideLogger as a Factory whose get() calls the module and rejects a null
 * result. create builds one from a module, and proxyProvideLogger calls the module method directly
 * without the null check.
 */
package kg.checkin.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} for {@link HttpLoggingInterceptor} instances constructed by a {@link
 * NetworkModule}.
 */
public final class NetworkModule_ProvideLoggerFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  /**
   * Holds only the module, since provideLogger takes no parameters.
   */
  public NetworkModule_ProvideLoggerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
    return new NetworkModule_ProvideLoggerFactory(module);
  }

  /** Proxies {@link NetworkModule#provideLogger()}. */
  public static HttpLoggingInterceptor proxyProvideLogger(NetworkModule instance) {
    return instance.provideLogger();
  }
}
