/*
 * Exposes CompanyDetailModule.providePresenter as a Dagger Factory. The factory stores the module
 * and providers for its Context and CheckinService arguments. Each get() resolves both arguments,
 * calls the module and checks the result for null. create() is how a component obtains the
 * factory, while proxyProvidePresenter passes ready arguments straight to the module.
 */
package kg.checkin.dagger.detial_company;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.detail_company.presenter.ICompanyDetailPresenter;

public final class CompanyDetailModule_ProvidePresenterFactory
    implements Factory<ICompanyDetailPresenter> {
  private final CompanyDetailModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public CompanyDetailModule_ProvidePresenterFactory(
      CompanyDetailModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public ICompanyDetailPresenter get() {
    // Arguments are resolved in parameter order. A null return from the module raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICompanyDetailPresenter> create(
      CompanyDetailModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new CompanyDetailModule_ProvidePresenterFactory(
        module, contextProvider, checkinServiceProvider);
  }

  /**
   * Unlike get(), this path applies no null check to the presenter.
   */
  public static ICompanyDetailPresenter proxyProvidePresenter(
      CompanyDetailModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}
