/*
 * Exposes LoginModule.provideInteractor as a Dagger Factory. The factory holds the module plus
 * providers for CheckinService and Context. Each get() resolves both providers, calls the module
 * and rejects a null interactor. create() builds the factory for a component, and
 * proxyProvideInteractor calls the module method directly.
 */
package kg.checkin.dagger.login;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.business.login.ILoginInteractor;
import kg.checkin.data.network.CheckinService;

public final class LoginModule_ProvideInteractorFactory implements Factory<ILoginInteractor> {
  private final LoginModule module;

  private final Provider<CheckinService> serviceProvider;

  private final Provider<Context> contextProvider;

  public LoginModule_ProvideInteractorFactory(
      LoginModule module,
      Provider<CheckinService> serviceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ILoginInteractor get() {
    // The service is fetched before the context, matching provideInteractor's parameter order. A
    // null interactor throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideInteractor(serviceProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginInteractor> create(
      LoginModule module,
      Provider<CheckinService> serviceProvider,
      Provider<Context> contextProvider) {
    return new LoginModule_ProvideInteractorFactory(module, serviceProvider, contextProvider);
  }

  /**
   * Unlike get(), this path does not null-check what the module returns.
   */
  public static ILoginInteractor proxyProvideInteractor(
      LoginModule instance, CheckinService checkinService, Context context) {
    return instance.provideInteractor(checkinService, context);
  }
}
