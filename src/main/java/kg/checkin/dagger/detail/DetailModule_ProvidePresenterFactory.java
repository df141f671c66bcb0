/*
 * Exposes DetailModule.providePresenter as a Dagger Factory. The factory keeps the module and
 * providers for a Context and a CheckinService. Each get() resolves both arguments and calls the
 * module, then rejects a null result. create() builds the factory for a component, and
 * proxyProvidePresenter calls the module method directly with ready arguments and no null check.
 */
package kg.checkin.dagger.detail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.detail_master.presenter.IDetailPresenter;

public final class DetailModule_ProvidePresenterFactory implements Factory<IDetailPresenter> {
  private final DetailModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public DetailModule_ProvidePresenterFactory(
      DetailModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public IDetailPresenter get() {
    // The context provider is read before the service provider. A null presenter from the module
    // throws a NullPointerException carrying this message instead of being injected.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDetailPresenter> create(
      DetailModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new DetailModule_ProvidePresenterFactory(
        module, contextProvider, checkinServiceProvider);
  }

  public static IDetailPresenter proxyProvidePresenter(
      DetailModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}
