/*
 * Fills the presenter field of a CompanySearchFragment from a Provider of ISearchPresenter.
 * injectMembers throws NullPointerException for a null fragment and otherwise assigns
 * presenterProvider.get(). The static injectPresenter makes the same assignment without the null
 * check. Each call asks the provider again, so any sharing of presenters follows the provider's
 * scope.
 */
package kg.checkin.ui.search.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.search.presenter.ISearchPresenter;

public final class CompanySearchFragment_MembersInjector
        implements MembersInjector<CompanySearchFragment> {
  private final Provider<ISearchPresenter> presenterProvider;

  public CompanySearchFragment_MembersInjector(Provider<ISearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompanySearchFragment> create(
      Provider<ISearchPresenter> presenterProvider) {
    return new CompanySearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanySearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CompanySearchFragment instance, Provider<ISearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
