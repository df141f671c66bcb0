/*
 * Makes IRestorePresenter instances by taking a Context and a CheckinService from their providers
 * and passing them to RestoreModule.providePresenter. create captures the module and both
 * providers. Each get call resolves them afresh and builds a new presenter. proxyProvidePresenter
 * calls the module method directly with values the caller supplies, and it bypasses the null
 * check.
 */
package kg.checkin.dagger.restore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.restore.presenter.IRestorePresenter;

public final class RestoreModule_ProvidePresenterFactory implements Factory<IRestorePresenter> {
  private final RestoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public RestoreModule_ProvidePresenterFactory(
      RestoreModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public IRestorePresenter get() {
    // Context resolves first, then CheckinService. If the module yields null, a
    // NullPointerException with this message is thrown instead of returning it.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRestorePresenter> create(
      RestoreModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new RestoreModule_ProvidePresenterFactory(module, contextProvider, checkinServiceProvider);
  }

  /** Proxies {@link RestoreModule#providePresenter(Context, CheckinService)}. */
  public static IRestorePresenter proxyProvidePresenter(
      RestoreModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}
