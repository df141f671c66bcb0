/*
 * Builds the CheckinService for the dependency graph from the module and a Retrofit provider. The
 * provider is queried only inside get(), so making the factory builds nothing.
 * proxyProvideService() takes a ready Retrofit instead and passes provideService()'s result
 * through without the null check.
 */
package kg.checkin.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link CheckinService} instances constructed by a {@link NetworkModule}.
 */
public final class NetworkModule_ProvideServiceFactory implements Factory<CheckinService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckinService get() {
    // retrofitProvider.get() is evaluated before provideService() runs, so a failure while
    // obtaining Retrofit surfaces here, and a null service then ends in a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckinService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideService(Retrofit)}. */
  public static CheckinService proxyProvideService(NetworkModule instance, Retrofit retrofit) {
    return instance.provideService(retrofit);
  }
}
