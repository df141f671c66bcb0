/*
 * Fills ProfileFragment's presenter field from a Provider of IProfilePresenter for Dagger members
 * injection. create wraps a provider in an injector, and injectMembers checks the target and then
 * assigns presenterProvider.get(). The static injectPresenter does the same assignment without the
 * null check.
 */
package kg.checkin.ui.profile.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.profile.presenter.IProfilePresenter;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * Each injection calls get() once, so whether fragments share one presenter depends on how the
   * provider is bound.
   */
  private final Provider<IProfilePresenter> presenterProvider;

  public ProfileFragment_MembersInjector(Provider<IProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<IProfilePresenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null target is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ProfileFragment instance, Provider<IProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
