/*
 * Fills the presenter field of a CompanyMastersFragment from a Provider of IMyCompanyPresenter.
 * create wraps the provider in the injector, whose injectMembers throws a NullPointerException for
 * a null fragment and otherwise assigns one value from get(). The static injectPresenter performs
 * the same assignment directly, and each call asks the provider again.
 */
package kg.checkin.ui.company;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.company.presenter.IMyCompanyPresenter;

public final class CompanyMastersFragment_MembersInjector
    implements MembersInjector<CompanyMastersFragment> {
  private final Provider<IMyCompanyPresenter> presenterProvider;

  public CompanyMastersFragment_MembersInjector(
      Provider<IMyCompanyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompanyMastersFragment> create(
      Provider<IMyCompanyPresenter> presenterProvider) {
    return new CompanyMastersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanyMastersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on instance.
   */
  public static void injectPresenter(
      CompanyMastersFragment instance, Provider<IMyCompanyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
