/*
 * Fills CompanySpecialistFragment's presenter field from a Provider, either through injectMembers
 * on a whole instance or through the static injectPresenter. Each call asks the provider again, so
 * whether the same presenter is reused depends on the provider's scope.
 */
package kg.checkin.ui.detail_company.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.detail_company.presenter.ICompanyDetailPresenter;

public final class CompanySpecialistFragment_MembersInjector implements MembersInjector<CompanySpecialistFragment> {
  private final Provider<ICompanyDetailPresenter> presenterProvider;

  public CompanySpecialistFragment_MembersInjector(Provider<ICompanyDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompanySpecialistFragment> create(Provider<ICompanyDetailPresenter> presenterProvider) {
    return new CompanySpecialistFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanySpecialistFragment instance) {
    // A null instance fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CompanySpecialistFragment instance, Provider<ICompanyDetailPresenter> presenterProvider) {
    // Has no null check, so a null instance throws a plain NullPointerException on the assignment.
    instance.presenter = presenterProvider.get();
  }
}
