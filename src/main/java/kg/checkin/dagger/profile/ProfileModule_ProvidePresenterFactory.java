/*
 * Builds IProfilePresenter instances by resolving a Context and a CheckinService from their
 * providers and passing both to ProfileModule.providePresenter. The module and providers are
 * captured once, through create or the constructor. Every get call then resolves the dependencies
 * again and returns a new presenter. proxyProvidePresenter calls the module directly with values
 * already obtained, and it does no null check.
 */
package kg.checkin.dagger.profile;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.profile.presenter.IProfilePresenter;

public final class ProfileModule_ProvidePresenterFactory implements Factory<IProfilePresenter> {
  private final ProfileModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public ProfileModule_ProvidePresenterFactory(
      ProfileModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public IProfilePresenter get() {
    // The Context provider is called first, then the CheckinService provider. A null presenter
    // raises a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IProfilePresenter> create(
      ProfileModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new ProfileModule_ProvidePresenterFactory(module, contextProvider, checkinServiceProvider);
  }

  /** Proxies {@link ProfileModule#providePresenter(Context, CheckinService)}. */
  public static IProfilePresenter proxyProvidePresenter(
      ProfileModule instance, Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}
