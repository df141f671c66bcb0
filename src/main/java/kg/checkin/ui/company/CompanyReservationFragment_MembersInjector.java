/*
 * Fills the fragment's presenter field from a Provider, either through the instance method
 * injectMembers or through the static injectPresenter. Each call takes a new get() from the
 * provider, so whether instances are shared depends on the provider's scope.
 */
package kg.checkin.ui.company;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.company.presenter.IMyCompanyPresenter;

public final class CompanyReservationFragment_MembersInjector
    implements MembersInjector<CompanyReservationFragment> {
  private final Provider<IMyCompanyPresenter> presenterProvider;

  public CompanyReservationFragment_MembersInjector(
      Provider<IMyCompanyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompanyReservationFragment> create(
      Provider<IMyCompanyPresenter> presenterProvider) {
    return new CompanyReservationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanyReservationFragment instance) {
    // A null target fails fast with a NullPointerException instead of at a later field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CompanyReservationFragment instance, Provider<IMyCompanyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
