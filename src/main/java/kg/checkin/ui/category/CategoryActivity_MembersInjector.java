/*
 * Sets the presenter field of a CategoryActivity from a Provider. injectMembers rejects a null
 * activity with a NullPointerException and then calls get() once. The static injectPresenter makes
 * the same assignment without that check. Each call to either method asks the provider again, so
 * whether activities share one presenter depends on the provider.
 */
package kg.checkin.ui.category;

import dagger.MembersInjector;

import javax.inject.Provider;

import kg.checkin.ui.category.presenter.ICategoryPresenter;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<ICategoryPresenter> presenterProvider;

  public CategoryActivity_MembersInjector(Provider<ICategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryActivity> create(Provider<ICategoryPresenter> presenterProvider) {
    return new CategoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CategoryActivity instance, Provider<ICategoryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
