/*
 * Injects the presenter into the registration activity from a provider, calling get() on every
 * injection. injectMembers throws NullPointerException for a null activity; the static
 * injectPresenter assigns without that check.
 */
package kg.checkin.ui.registration.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.registration.presenter.IRegistrationPresenter;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<IRegistrationPresenter> presenterProvider;

  public RegistrationActivity_MembersInjector(Provider<IRegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<IRegistrationPresenter> presenterProvider) {
    return new RegistrationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which needs the activity's presenter field to be non-private.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      RegistrationActivity instance, Provider<IRegistrationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
