/*
 * Sets NewPasswordActivity's injected presenter field from a provider, asking the provider on each
 * injection. The static injectPresenter assigns the field in the same way for an instance it is
 * given.
 */
package kg.checkin.ui.new_password.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.new_password.presenter.IChangePresenter;

public final class NewPasswordActivity_MembersInjector implements MembersInjector<NewPasswordActivity> {
  private final Provider<IChangePresenter> presenterProvider;

  public NewPasswordActivity_MembersInjector(Provider<IChangePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<NewPasswordActivity> create(
      Provider<IChangePresenter> presenterProvider) {
    return new NewPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewPasswordActivity instance) {
    // Null is rejected here with an explicit NullPointerException; injectPresenter below has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NewPasswordActivity instance, Provider<IChangePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
