/*
 * Fills the presenter field of a CompanyFragment from a Provider of IMyCompanyPresenter.
 * injectMembers, reached through the MembersInjector that create returns, throws a
 * NullPointerException for a null fragment before taking one value from the provider. The static
 * injectPresenter makes the same single assignment whenever it is called.
 */
package kg.checkin.ui.company;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.company.presenter.IMyCompanyPresenter;

public final class CompanyFragment_MembersInjector
    implements MembersInjector<CompanyFragment> {
  private final Provider<IMyCompanyPresenter> presenterProvider;

  public CompanyFragment_MembersInjector(
      Provider<IMyCompanyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompanyFragment> create(
      Provider<IMyCompanyPresenter> presenterProvider) {
    return new CompanyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on instance.
   */
  public static void injectPresenter(
      CompanyFragment instance, Provider<IMyCompanyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
