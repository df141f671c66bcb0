/*
 * Factory that makes a verification presenter on demand. It pulls a Context and a CheckinService
 * from its two providers and hands them to VerificationModule.providePresenter. create only wraps
 * the constructor, and proxyProvidePresenter calls the module method directly with values that are
 * already resolved.
 */
package kg.checkin.dagger.verification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.verification.presenter.IVerificationPresenter;

public final class VerificationModule_ProvidePresenterFactory implements Factory<IVerificationPresenter> {
  private final VerificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public VerificationModule_ProvidePresenterFactory(
      VerificationModule module,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  /**
   * Both providers are read on every call, and the module constructs a fresh presenter each time.
   * A null result raises a NullPointerException with this message instead of being returned.
   */
  @Override
  public IVerificationPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IVerificationPresenter> create(VerificationModule module,
      Provider<Context> contextProvider, Provider<CheckinService> checkinServiceProvider) {
    return new VerificationModule_ProvidePresenterFactory(module, contextProvider, checkinServiceProvider);
  }

  /**
   * Unlike get, this path puts no null check on the module's result.
   */
  public static IVerificationPresenter proxyProvidePresenter(VerificationModule instance,
      Context context, CheckinService checkinService) {
    return instance.providePresenter(context, checkinService);
  }
}
