/*
 * Fills the presenter field of a MasterSearchFragment from a Provider of ISearchPresenter.
 * injectMembers throws NullPointerException for a null fragment and otherwise assigns
 * presenterProvider.get(). The static injectPresenter makes the same assignment without the null
 * check. Each call asks the provider again, so any sharing of presenters follows the provider's
 * scope.
 */
package kg.checkin.ui.search.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.search.presenter.ISearchPresenter;

public final class MasterSearchFragment_MembersInjector
        implements MembersInjector<MasterSearchFragment> {
  private final Provider<ISearchPresenter> presenterProvider;

  public MasterSearchFragment_MembersInjector(Provider<ISearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MasterSearchFragment> create(
      Provider<ISearchPresenter> presenterProvider) {
    return new MasterSearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MasterSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MasterSearchFragment instance, Provider<ISearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
