/*
 * Sets LoginActivity's injected presenter field from a provider, asking the provider again on each
 * injection.
 */
package kg.checkin.ui.login.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.login.presenter.ILoginPresenter;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ILoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<ILoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<ILoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The instance method rejects null with a NullPointerException that says why; the static
    // injectPresenter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      LoginActivity instance, Provider<ILoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
