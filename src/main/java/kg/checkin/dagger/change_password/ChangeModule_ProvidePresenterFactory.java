/*
 * Supplies IChangePresenter to the change-password subcomponent. get reads the current Context and
 * CheckinService from the providers passed to the constructor and calls
 * ChangeModule.providePresenter with them. It fails with NullPointerException if the module
 * returns null. No instance is kept, so each get builds a new presenter. create is the static way
 * to build the factory, and proxyProvidePresenter reaches the module method directly without the
 * null check.
 */
package kg.checkin.dagger.change_password;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.new_password.presenter.IChangePresenter;

public final class ChangeModule_ProvidePresenterFactory implements Factory<IChangePresenter> {
  private final ChangeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public ChangeModule_ProvidePresenterFactory(
      ChangeModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public IChangePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IChangePresenter> create(
      ChangeModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new ChangeModule_ProvidePresenterFactory(module, contextProvider, checkinServiceProvider);
  }

  /** Proxies {@link ChangeModule#providePresenter(Context, CheckinService)}. */
  public static IChangePresenter proxyProvidePresenter(
      ChangeModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}
