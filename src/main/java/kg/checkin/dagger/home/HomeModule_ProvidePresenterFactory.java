/*
 * Exposes HomeModule.providePresenter as a Dagger Factory. The factory holds the module and
 * providers for a Context and a CheckinService. Each get() resolves both arguments, calls the
 * module and rejects a null result. create() builds the factory for a component, and
 * proxyProvidePresenter calls the module method directly without the check.
 */
package kg.checkin.dagger.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.home.presenter.IHomePresenter;

public final class HomeModule_ProvidePresenterFactory implements Factory<IHomePresenter> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public HomeModule_ProvidePresenterFactory(
      HomeModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public IHomePresenter get() {
    // The context is obtained before the service. If the module returns null, a
    // NullPointerException with this message is thrown rather than injecting null.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHomePresenter> create(
      HomeModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new HomeModule_ProvidePresenterFactory(
        module, contextProvider, checkinServiceProvider);
  }

  public static IHomePresenter proxyProvidePresenter(
      HomeModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}
