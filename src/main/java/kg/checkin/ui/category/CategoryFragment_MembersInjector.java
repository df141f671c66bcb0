/*
 * Sets the presenter field of a CategoryFragment from a Provider of ICategoryPresenter. create
 * wraps the provider in the MembersInjector whose injectMembers rejects a null fragment and then
 * takes one value from get(). The static injectPresenter writes the field directly with no null
 * check. Every call asks the provider again.
 */
package kg.checkin.ui.category;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.category.presenter.ICategoryPresenter;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<ICategoryPresenter> presenterProvider;

  public CategoryFragment_MembersInjector(Provider<ICategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(Provider<ICategoryPresenter> presenterProvider) {
    return new CategoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CategoryFragment instance, Provider<ICategoryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
