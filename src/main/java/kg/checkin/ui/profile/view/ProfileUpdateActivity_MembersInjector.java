/*
 * Sets ProfileUpdateActivity's presenter field from a Dagger Provider. injectMembers rejects a
 * null activity and otherwise assigns whatever the provider returns. The static injectPresenter
 * does the same without the null check. create is a static factory over the constructor.
 */
package kg.checkin.ui.profile.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.profile.presenter.IProfilePresenter;

public final class ProfileUpdateActivity_MembersInjector implements MembersInjector<ProfileUpdateActivity> {
  private final Provider<IProfilePresenter> presenterProvider;

  public ProfileUpdateActivity_MembersInjector(Provider<IProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileUpdateActivity> create(
      Provider<IProfilePresenter> presenterProvider) {
    return new ProfileUpdateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileUpdateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so whether the same presenter comes back depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ProfileUpdateActivity instance, Provider<IProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
