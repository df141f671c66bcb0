/*
 * Supplies SearchMedicineFragment's presenter field from a Provider of ICategoryPresenter for
 * Dagger members injection. create makes the injector for a provider, and injectMembers rejects a
 * null fragment before assigning presenterProvider.get(). The static injectPresenter performs only
 * the assignment.
 */
package kg.checkin.ui.search.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.category.presenter.ICategoryPresenter;

public final class SearchMedicineFragment_MembersInjector implements MembersInjector<SearchMedicineFragment> {
  private final Provider<ICategoryPresenter> presenterProvider;

  public SearchMedicineFragment_MembersInjector(Provider<ICategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchMedicineFragment> create(Provider<ICategoryPresenter> presenterProvider) {
    return new SearchMedicineFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchMedicineFragment instance) {
    // A null fragment is refused up front with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SearchMedicineFragment instance, Provider<ICategoryPresenter> presenterProvider) {
    // Each call asks the provider again, so the instance received depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
