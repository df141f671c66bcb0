/*
 * Wraps NetworkModule.provideRetrofit as a Factory. get() resolves the client, the call adapter
 * factory and the converter factory from their providers, passes them to the module, and fails
 * with a NullPointerException if the module returns null. create builds the factory from the
 * module and the three providers. proxyProvideRetrofit calls the module method directly with
 * supplied values and no null check.
 */
package kg.checkin.dagger;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A {@link Factory} for {@link Retrofit} instances constructed by a {@link NetworkModule}.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RxJava2CallAdapterFactory> rxAdapterProvider;

  /**
   * Supplies the value that the module method receives as gsonFactory.
   */
  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<RxJava2CallAdapterFactory> rxAdapterProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.rxAdapterProvider = rxAdapterProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() calls provideRetrofit again, which builds a new Retrofit each time unless the
    // caller caches the result.
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            clientProvider.get(), rxAdapterProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<RxJava2CallAdapterFactory> rxAdapterProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module, clientProvider, rxAdapterProvider, converterFactoryProvider);
  }

  /** Proxies {@link NetworkModule#provideRetrofit(OkHttpClient, RxJava2CallAdapterFactory, GsonConverterFactory)}. */
  public static Retrofit proxyProvideRetrofit(NetworkModule instance,
      OkHttpClient client, RxJava2CallAdapterFactory rxAdapter, GsonConverterFactory gsonFactory) {
    return instance.provideRetrofit(client, rxAdapter, gsonFactory);
  }
}
