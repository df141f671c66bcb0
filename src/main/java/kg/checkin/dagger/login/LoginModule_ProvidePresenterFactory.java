/*
 * Exposes LoginModule.providePresenter as a Dagger Factory. Its interactorProvider is normally
 * backed by the interactor factory, so each get() first builds a fresh interactor. It then fetches
 * the context and service, calls the module and rejects a null presenter. create() assembles the
 * factory for a component, and proxyProvidePresenter calls the module directly with ready
 * arguments.
 */
package kg.checkin.dagger.login;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kg.checkin.business.login.ILoginInteractor;
import kg.checkin.data.network.CheckinService;
import kg.checkin.ui.login.presenter.ILoginPresenter;

public final class LoginModule_ProvidePresenterFactory implements Factory<ILoginPresenter> {
  private final LoginModule module;

  private final Provider<ILoginInteractor> interactorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CheckinService> checkinServiceProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      Provider<ILoginInteractor> interactorProvider,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.contextProvider = contextProvider;
    this.checkinServiceProvider = checkinServiceProvider;
  }

  @Override
  public ILoginPresenter get() {
    // The interactor, the context and the service are resolved in that order, matching the
    // module's parameters. A null presenter raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePresenter(
            interactorProvider.get(), contextProvider.get(), checkinServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginPresenter> create(
      LoginModule module,
      Provider<ILoginInteractor> interactorProvider,
      Provider<Context> contextProvider,
      Provider<CheckinService> checkinServiceProvider) {
    return new LoginModule_ProvidePresenterFactory(
        module, interactorProvider, contextProvider, checkinServiceProvider);
  }

  /**
   * The caller supplies an interactor that is already built, and no null check is applied to the
   * result.
   */
  public static ILoginPresenter proxyProvidePresenter(
      LoginModule instance,
      ILoginInteractor interactor,
      Context context,
      CheckinService checkinService) {
    return instance.providePresenter(interactor, context, checkinService);
  }
}
