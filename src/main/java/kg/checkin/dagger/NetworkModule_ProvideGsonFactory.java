/*
 * Feeds the NetworkModule's Gson converter factory into the dependency graph. The constructor and
 * create() only keep the module. get() calls provideGson() anew on each call and throws a
 * NullPointerException carrying the given message if it returns null. proxyProvideGson() calls the
 * module directly and skips that check.
 */
package kg.checkin.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A {@link Factory} for {@link GsonConverterFactory} instances constructed by a {@link
 * NetworkModule}.
 */
public final class NetworkModule_ProvideGsonFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }

  /** Proxies {@link NetworkModule#provideGson()}. */
  public static GsonConverterFactory proxyProvideGson(NetworkModule instance) {
    return instance.provideGson();
  }
}
