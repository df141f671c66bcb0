/*
 * Supplies the module's RxJava 2 call adapter factory to the dependency graph. Nothing is built
 * when the factory is made, since create() and the constructor just store the module. Each get()
 * runs provideRxAdapter() again, so any reuse is up to the caller, and a null result becomes a
 * NullPointerException. The static proxy returns the module's value unchecked.
 */
package kg.checkin.dagger;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link RxJava2CallAdapterFactory} instances constructed by a {@link
 * NetworkModule}.
 */
public final class NetworkModule_ProvideRxAdapterFactory
    implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideRxAdapterFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return Preconditions.checkNotNull(
        module.provideRxAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxJava2CallAdapterFactory> create(NetworkModule module) {
    return new NetworkModule_ProvideRxAdapterFactory(module);
  }

  /** Proxies {@link NetworkModule#provideRxAdapter()}. */
  public static RxJava2CallAdapterFactory proxyProvideRxAdapter(NetworkModule instance) {
    return instance.provideRxAdapter();
  }
}
