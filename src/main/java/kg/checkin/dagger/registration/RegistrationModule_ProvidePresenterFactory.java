/*
 * Produces IRegistrationPresenter instances for injection by resolving a Context and a
 * CheckinService from their providers and calling RegistrationModule.providePresenter with them.
 * create keeps the module and providers. Each get call resolves the dependencies anew and yields a
 * new presenter. proxyProvidePresenter calls the module method directly with arguments already in
 * hand, and it skips the null check that get applies.
 */
package kg.checkin.dagger.registration;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.registration.presenter.IRegistrationPresenter;

public final class RegistrationModule_ProvidePresenterFactory implements Factory<IRegistrationPresenter> {
  private final RegistrationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public RegistrationModule_ProvidePresenterFactory(
      RegistrationModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public IRegistrationPresenter get() {
    // Dependencies resolve in argument order: Context, then CheckinService. A null result from the
    // module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRegistrationPresenter> create(
      RegistrationModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new RegistrationModule_ProvidePresenterFactory(module, contextProvider, checkinServiceProvider);
  }

  /** Proxies {@link RegistrationModule#providePresenter(Context, CheckinService)}. */
  public static IRegistrationPresenter proxyProvidePresenter(
      RegistrationModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}
