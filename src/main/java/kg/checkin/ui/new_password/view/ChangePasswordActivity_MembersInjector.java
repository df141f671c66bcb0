/*
 * Sets ChangePasswordActivity's injected presenter field from a provider and asks the provider on
 * each injection. The static injectPresenter does the same assignment for a given instance and
 * provider.
 */
package kg.checkin.ui.new_password.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.new_password.presenter.IChangePresenter;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<IChangePresenter> presenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<IChangePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<ChangePasswordActivity> create(
      Provider<IChangePresenter> presenterProvider) {
    return new ChangePasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // A null instance is rejected here with an explicit NullPointerException; the static method
    // below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ChangePasswordActivity instance, Provider<IChangePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
