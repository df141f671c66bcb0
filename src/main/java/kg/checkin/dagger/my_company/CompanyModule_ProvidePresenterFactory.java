/*
 * Makes IMyCompanyPresenter instances by taking a Context and a CheckinService from their
 * providers and passing them to CompanyModule.providePresenter. create stores the module and both
 * providers once. Each later get call asks both providers again and builds a new presenter.
 * proxyProvidePresenter calls the module method directly with values the caller already holds, and
 * it skips the null check.
 */
package kg.checkin.dagger.my_company;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.company.presenter.IMyCompanyPresenter;

public final class CompanyModule_ProvidePresenterFactory implements Factory<IMyCompanyPresenter> {
  private final CompanyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public CompanyModule_ProvidePresenterFactory(
      CompanyModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public IMyCompanyPresenter get() {
    // The Context is fetched before the CheckinService. If the module method returns null,
    // checkNotNull throws a NullPointerException with this message, so null never reaches an
    // injected field.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMyCompanyPresenter> create(
      CompanyModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new CompanyModule_ProvidePresenterFactory(module, contextProvider, checkinServiceProvider);
  }

  /** Proxies {@link CompanyModule#providePresenter(Context, CheckinService)}. */
  public static IMyCompanyPresenter proxyProvidePresenter(
      CompanyModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}
