/*
 * Fills the presenter field of a CompanyActivity from a Provider of IMyCompanyPresenter. The
 * injector returned by create is used through the MembersInjector interface: injectMembers rejects
 * a null target with a NullPointerException and then takes one value from the provider. The static
 * injectPresenter makes the same single assignment.
 */
package kg.checkin.ui.company;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.company.presenter.IMyCompanyPresenter;

public final class CompanyActivity_MembersInjector
    implements MembersInjector<CompanyActivity> {
  private final Provider<IMyCompanyPresenter> presenterProvider;

  public CompanyActivity_MembersInjector(
      Provider<IMyCompanyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompanyActivity> create(
      Provider<IMyCompanyPresenter> presenterProvider) {
    return new CompanyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on instance.
   */
  public static void injectPresenter(
      CompanyActivity instance, Provider<IMyCompanyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
