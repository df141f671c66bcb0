/*
 * Sets HomeFragment's presenter field from a Provider. injectMembers rejects a null fragment,
 * while the static injectPresenter does no null check. Each injection takes a fresh get() from the
 * provider, so whether fragments share one presenter depends on the provider's scope.
 */
package kg.checkin.ui.home.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.home.presenter.IHomePresenter;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

  private final Provider<IHomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<IHomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<IHomePresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(HomeFragment instance, Provider<IHomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
